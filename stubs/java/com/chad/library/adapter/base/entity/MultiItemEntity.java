// Stand-in for the BaseRecyclerViewAdapterHelper library (2.x API): an item that tells
// BaseMultiItemQuickAdapter which layout it uses.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}

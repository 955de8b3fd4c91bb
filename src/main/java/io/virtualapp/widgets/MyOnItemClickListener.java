/*
 * Single-method callback for a click on an item, given its view and its position.
 */
package io.virtualapp.widgets;

import android.view.View;

public interface MyOnItemClickListener {
    void onItemcLick(View view, int position);
}

/*
 * Shows a support conversation as a chat list. Replies of type 1 use the right-hand layout with
 * the name "我", and type 2 uses the left-hand layout with the staff member's name. Any images in a
 * reply go into a nested three-column grid. Tapping an image opens ImagesVIewActivity with the
 * tapped index and that reply's image list as JSON.
 */
package zxing.activity.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import io.virtualapp.R;
import io.virtualapp.bean.ReplyBean;
import io.virtualapp.home.adapters.ImageSeeAdapter;

import java.util.List;

import zxing.activity.ImagesVIewActivity;

public class ReplyBeanAdapter extends BaseMultiItemQuickAdapter<ReplyBean, BaseViewHolder> {

    public ReplyBeanAdapter(List<ReplyBean> data) {
        super(data);
        // Type 2 maps to the left layout and type 1 to the right layout; getItemType on each
        // ReplyBean selects between them.
        addItemType(2, R.layout.su_item_reply_left_layout);
        addItemType(1, R.layout.su_item_reply_right_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyBean item) {
        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.tv_name, "我");
                break;
            case 2:
                helper.setText(R.id.tv_name, item.getStaff());
                break;

        }
        helper.setText(R.id.tv_context, item.getDescribe());
        if (item.getImg() != null && item.getImg().size() > 0) {
            // In this library the flag passed to setGone is the visible state, so true shows the
            // grid here and false hides it below.
            helper.setGone(R.id.rc_img, true);
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            RecyclerView recyclerView = helper.getView(R.id.rc_img);
            recyclerView.setLayoutManager(manager);
            // A fresh layout manager and adapter are built on every bind, so a recycled row never
            // shows another reply's images.
            ImageSeeAdapter adapter = new ImageSeeAdapter(item.getImg());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, ImagesVIewActivity.class);
                    intent.putExtra("pos", position);
                    Gson gson = new Gson();
                    // The adapter passed to this callback is the image adapter, so the JSON holds
                    // only this reply's images and "pos" indexes into that list.
                    intent.putExtra("datas", gson.toJson(adapter.getData()));
                    mContext.startActivity(intent);
                }
            });
        } else {
            helper.setGone(R.id.rc_img, false);
        }
    }
}

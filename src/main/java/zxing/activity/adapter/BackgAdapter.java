/*
 * Shows background choices as rows with a name, a Glide-loaded image from the item's URL, and a
 * check mark on the selected row. setSelectPos moves the mark and redraws every row. Clicks on
 * relativ_p go to the child-click listener, which can read the image URL from the view's tag.
 */
package zxing.activity.adapter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.virtualapp.R;

import java.util.List;

import zxing.activity.bean.BackgBean;

public class BackgAdapter extends BaseQuickAdapter<BackgBean.DataBean, BaseViewHolder> {
    /**
     * Adapter position of the marked row; 0 marks the first row before any call to setSelectPos.
     */
    private int selectPos = 0;

    public BackgAdapter(int layoutResId, @Nullable List<BackgBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BackgBean.DataBean item) {
        helper.addOnClickListener(R.id.relativ_p);
        helper.setText(R.id.text_name, item.getNameX());
        ImageView bgImage = helper.getView(R.id.img_bg);
        Glide.with(mContext).load(Uri.parse(item.getImgurl())).into(bgImage);
        // The URL tag lets a click handler read the choice straight from the clicked view.
        helper.setTag(R.id.relativ_p, item.getImgurl());
        if (selectPos == helper.getAdapterPosition()) {
            helper.getView(R.id.img_select).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.img_select).setVisibility(View.GONE);
        }
    }

    public void setSelectPos(int pos) {
        this.selectPos = pos;
        notifyDataSetChanged();
    }
}

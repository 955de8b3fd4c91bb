/*
 * Lists Userbean records, with the content text in txt_ringName and the name in txt_time, using
 * the same item_list layout as MakeAdapter. Clicks and long clicks on item_parent reach the child
 * listeners. removeData drops one row and animates only that removal.
 */
package zxing.activity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.virtualapp.R;
import io.virtualapp.bean.Userbean;

import java.util.List;

public class RingAdapter extends BaseQuickAdapter<Userbean, BaseViewHolder> {
    private List<Userbean> datas;
    private int position1 = -1, position;
    private boolean isplay;

    public RingAdapter(Context context, @Nullable List<Userbean> data) {
        super(R.layout.item_list, data);
        datas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Userbean item) {
        helper.setText(R.id.txt_ringName, item.getTit());
        helper.setText(R.id.txt_time, item.getName());
        helper.addOnClickListener(R.id.item_parent);
        helper.addOnLongClickListener(R.id.item_parent);
    }

    public void setsele(int position1) {
        this.position1 = position1;
        notifyDataSetChanged();
    }

    public void setPlay(int position, boolean isplay) {
        this.position = position;
        this.isplay = isplay;
        notifyDataSetChanged();
    }

    /**
     * position must be between 0 and size-1; every later row's index drops by one after the
     * removal.
     */
    public void removeData(int position) {
        datas.remove(position);
        notifyItemRemoved(position);
    }
}

/*
 * Lists saved MakeBean records, with the content in txt_ringName and the creation time in
 * txt_time. WifiCodeActivity saves such records with a formatted time as the name. Clicks and long
 * clicks on item_parent go to the child listeners, and removeData drops one row with an animation.
 */
package zxing.activity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.virtualapp.R;
import io.virtualapp.bean.MakeBean;

import java.util.List;

public class MakeAdapter extends BaseQuickAdapter<MakeBean, BaseViewHolder> {
    private List<MakeBean> datas;
    private int position1 = -1;
    private int position;
    private boolean isplay;

    public MakeAdapter(Context context, @Nullable List<MakeBean> data) {
        super(R.layout.item_list, data);
        datas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MakeBean item) {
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
     * position must lie between 0 and size-1; rows after it move up by one index.
     */
    public void removeData(int position) {
        datas.remove(position);
        notifyItemRemoved(position);
    }
}

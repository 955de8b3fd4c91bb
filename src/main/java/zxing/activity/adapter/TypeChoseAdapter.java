/*
 * Single-choice list of type names that puts a checked icon on the current row, the first row at
 * the start. setCurrentPosition redraws only the old and new rows, and getCurentType reads the
 * chosen name.
 */
package zxing.activity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.virtualapp.R;

import java.util.List;

public class TypeChoseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int currentPosition = 0;
    private Context context;

    public TypeChoseAdapter(@Nullable List<String> data) {
        super(R.layout.su_item_typelayout, data);
    }

    public void setCurrentPosition(int currentPosition) {
        int temp = this.currentPosition;
        this.currentPosition = currentPosition;
        // The old row refreshes to drop its check and the new row refreshes to show it; passing
        // the current position refreshes that row twice.
        notifyItemChanged(temp);
        notifyItemChanged(currentPosition);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_type, item);
        if (helper.getAdapterPosition() == currentPosition) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.seed_checked);
        } else {
            helper.setImageResource(R.id.iv_icon, R.mipmap.seed);
        }

    }

    public String getCurentType() {
        // Falls back to "其他" when there is no data or the index is past the end. For example, with
        // three items and position 3 it returns "其他".
        return (mData != null && mData.size() > currentPosition) ? mData.get(currentPosition) : "其他";
    }
}

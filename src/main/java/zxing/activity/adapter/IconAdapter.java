/*
 * Shows a grid of icon images and highlights the row at selectedPosition with icon_bg. setsele
 * moves the highlight and redraws all rows.
 */
package zxing.activity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.virtualapp.R;
import io.virtualapp.bean.Icon;

import java.util.List;

public class IconAdapter extends BaseQuickAdapter<Icon, BaseViewHolder> {
    private List<Icon> datas;
    /**
     * -1 matches no layout position, so no icon is highlighted until setsele is called.
     */
    private int selectedPosition = -1;

    public IconAdapter(Context context, @Nullable List<Icon> data) {
        super(R.layout.icon_item, data);
        datas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Icon item) {
        // Taps on image_lin reach the child-click listener rather than the item-click listener.
        helper.addOnClickListener(R.id.image_lin);
        helper.setImageResource(R.id.icon_image, item.getImageId());
        if (selectedPosition == helper.getLayoutPosition()) {
            helper.setVisible(R.id.icon_bg, true);
        } else {
            helper.setVisible(R.id.icon_bg, false);
        }
    }

    public void setsele(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}

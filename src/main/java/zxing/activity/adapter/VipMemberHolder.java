/*
 * Holds the three views of one VIP list row for a RecyclerView adapter; the constructor looks each
 * one up once from the row's inflated layout, so binding later needs no further searches.
 */
package zxing.activity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.virtualapp.R;

public class VipMemberHolder extends RecyclerView.ViewHolder {
    public TextView txt_monthvip1;
    public RelativeLayout rv_item_parent;

    public TextView txt_monthvip2;

    public VipMemberHolder(View itemView) {
        super(itemView);
        txt_monthvip1 = itemView.findViewById(R.id.txt_monthvip1);
        rv_item_parent = itemView.findViewById(R.id.rv_item_parent);
        txt_monthvip2 = itemView.findViewById(R.id.txt_monthvip2);
    }

}

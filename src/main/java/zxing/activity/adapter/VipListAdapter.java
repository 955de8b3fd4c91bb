/*
 * Shows membership plans with their name and price. The first two rows get left and right
 * backgrounds, and the selected plan gets a filled background and white text. Each row's click
 * goes to onClick, which reads the row position from the tag set while binding and passes it to
 * MyOnItemClickListener. setSelectPos changes the selected plan and redraws every row. While
 * binding the selected row, the adapter records that plan's gid, which getGid returns.
 */
package zxing.activity.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.virtualapp.R;
import io.virtualapp.bean.Gds;
import io.virtualapp.widgets.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class VipListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<Gds> mList = new ArrayList<>();
    private MyOnItemClickListener onItemClickListener;
    /**
     * gid is written only when the selected row is bound. getGid returns 0 before that, and the
     * previous plan's gid until the newly selected row has been redrawn.
     */
    private int selectPos = 0,gid;


    public VipListAdapter(Context mContext, List<Gds> list) {
        this.mContext = mContext;
        this.mList = list;
        this.mInflater = LayoutInflater.from(mContext);
        selectPos = 0;
    }

    private int getcurrentPosition() {
        return selectPos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (view == null) {
            // Every holder gets a freshly inflated row, and this adapter becomes that row's click
            // listener.
            view = mInflater.inflate(R.layout.item_viplist, parent, false);
            holder = new VipMemberHolder(view);
            view.setTag(holder);
        } else {
            holder = (VipMemberHolder) view.getTag();
        }
        if (view != null) {
            view.setOnClickListener(this);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VipMemberHolder) {
            final Gds gds = mList.get(position);
            VipMemberHolder vipMemberHolder = (VipMemberHolder) holder;
            vipMemberHolder.txt_monthvip2.setText(gds.getPrice());
            vipMemberHolder.txt_monthvip1.setText(gds.getName());
            // Rows 0 and 1 get the left and right unselected backgrounds; any other row keeps the
            // layout's own background, even when it is selected.
            switch (position) {
                case 0:
                    vipMemberHolder.rv_item_parent.setBackground(mContext.getResources().getDrawable(R.drawable.vip_l_f));
                    break;
                case 1:
                    vipMemberHolder.rv_item_parent.setBackground(mContext.getResources().getDrawable(R.drawable.vip_r_f));
                    break;
            }
            // Example: with selectPos 1, row 1 gets the vip_r background and white text, and its
            // gid is stored.
            if (position == selectPos) {
                if (selectPos == 0)
                    vipMemberHolder.rv_item_parent.setBackground(mContext.getResources().getDrawable(R.drawable.vip_l));
                else if (selectPos == 1)
                    vipMemberHolder.rv_item_parent.setBackground(mContext.getResources().getDrawable(R.drawable.vip_r));
                vipMemberHolder.txt_monthvip2.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                vipMemberHolder.txt_monthvip1.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                gid=gds.getGid();
            } else {
                vipMemberHolder.txt_monthvip1.setTextColor(ContextCompat.getColor(mContext, R.color.weixianzhong));
                vipMemberHolder.txt_monthvip2.setTextColor(ContextCompat.getColor(mContext, R.color.weixianzhong));
            }
            // onClick casts this tag back to an int to report which row was tapped.
            vipMemberHolder.itemView.setTag(position);
        }
    }

    public int getGid() {
        return gid;
    }

    @Override
    public int getItemCount() {
        // Returns the list size, so an empty list shows no rows.
        return (mList.size() > 0 ? mList.size() : 0);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while no listener is set.
        if (onItemClickListener != null)
            onItemClickListener.onItemcLick(v, (int) v.getTag());
    }

    public void setSelectPos(int pos) {
        this.selectPos = pos;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(MyOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}

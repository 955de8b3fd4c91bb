/*
 * Lists feedback entries, showing for each its time, a status label, its type, its title and its
 * description.
 */
package zxing.activity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.virtualapp.R;
import io.virtualapp.bean.ServiceItemBean;

import java.util.List;

public class SuggestListAdapter extends BaseQuickAdapter<ServiceItemBean, BaseViewHolder> {
    public SuggestListAdapter(@Nullable List<ServiceItemBean> data) {
        super(R.layout.su_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceItemBean item) {
        helper.setText(R.id.tv_time, item.getAddtime());
        // Status codes map as follows: 0 and 1 read 待回复, 2 reads 已回复, and 99 reads 已解决. Any other
        // code keeps this default.
        String statusText = "待回复";
        switch (item.getStatus()) {
            case 1:
                statusText = "待回复";
                break;
            case 99:
                statusText = "已解决";
                break;
            case 0:
                statusText = "待回复";
                break;
            case 2:
                statusText = "已回复";
                break;

        }
        helper.setText(R.id.tv_state, statusText);
        // The prefix is fixed, so a type of "账号" shows as "类型：账号".
        helper.setText(R.id.tv_type, "类型：" + item.getType());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getDescribe());

    }
}

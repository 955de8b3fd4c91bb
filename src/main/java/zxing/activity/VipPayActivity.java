/*
 * Shows whether the membership is active and offers a two-column grid of Gds purchase options read
 * from LitePal. Tapping an item or the bottom button calls pay with a gid. onCreate fills the
 * status labels from the inherited vip value. Each onResume then requests fresh data through
 * HttpUtils, replaces vip and rewrites the same labels.
 */
package zxing.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.virtualapp.R;
import io.virtualapp.abs.ui.VActivity;
import io.virtualapp.bean.Gds;
import io.virtualapp.bean.UpdateBean;
import io.virtualapp.mylibrary.callback.BaseCallback;
import io.virtualapp.mylibrary.http.HttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.litepal.crud.DataSupport;

import zxing.activity.adapter.VipListAdapter;

public class VipPayActivity extends VActivity {
    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.head_center_title)
    TextView headCenterTitle;
    @BindView(R.id.text_kait)
    TextView text_kait;
    @BindView(R.id.txt_vip_time)
    TextView txtVipTime;

    /**
     * Adapter positions are used as indexes into mList, so both must hold the same list in the
     * same order.
     */
    VipListAdapter adapter;
    List<Gds> mList;
    private RecyclerView recyclerView;
    private Button btn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_pay);
        ButterKnife.bind(this);
        headBack.setOnClickListener(v -> finish());
        headCenterTitle.setText("会员充值");
        initDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updataVip();
    }

    protected void initDatas() {
        // When isIsout is true the status reads "not activated" and the expiry label is left as it
        // is; otherwise it reads "activated" with the expiry time.
        if (vip.isIsout()) {
            text_kait.setText("未开通");
        } else {
            text_kait.setText("已开通");
            txtVipTime.setText("会员到期时间：" + vip.getTime());
        }

        mList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recy_vip);
        btn = (Button) findViewById(R.id.bt_bottom);
        // If findAll returns null, mList stays an empty list and no layout manager is attached.
        List<Gds> list = DataSupport.findAll(Gds.class);
        if (list != null) {
            mList = DataSupport.findAll(Gds.class);
            // Rows are shown newest-stored first: rows A, B, C appear as C, B, A, and position 0
            // is C.
            Collections.reverse(mList);
            GridLayoutManager manager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(manager);
        }
        adapter = new VipListAdapter(getApplicationContext(), mList);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener((view, position) -> {
            // The tapped position is stored in the adapter before paying, and mList.get(position)
            // reads the reversed list that the grid shows.
            adapter.setSelectPos(position);
            Gds gd = mList.get(position);
            pay(gd.getGid());
        });
        btn.setOnClickListener(v -> {
                    // The bottom button pays with whatever gid the adapter reports, rather than
                    // reading mList itself.
                    pay(adapter.getGid());

                }
        );
    }

    @Override
    protected void updataVip() {
        // Only onSuccess acts. A failure or an error leaves the labels showing the previous vip
        // state.
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, UpdateBean user) {
                // Both a parsed body and a successful HTTP status are needed before vip is
                // replaced. The labels are then set as in initDatas, so txtVipTime keeps its old
                // text when isIsout is true.
                if (user != null)
                    if (response.isSuccessful()) {
                        vip = user.getVip();
                        if (vip.isIsout()) {
                            text_kait.setText("未开通");
                        } else {
                            text_kait.setText("已开通");
                            txtVipTime.setText("会员到期时间：" + vip.getTime());
                        }
                    }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


}

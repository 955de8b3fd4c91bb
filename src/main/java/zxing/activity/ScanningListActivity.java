/*
 * Shows the scan records stored as Userbean rows in a vertical list, opens a record's details on
 * tap and deletes it after confirmation on long press. onCreate sets the layout manager, then
 * initDatas loads every row with LitePal and builds the adapter over that list. Only then does
 * initAction attach listeners to the adapter. The position handed to each listener indexes datas,
 * so datas and the adapter's rows must stay in the same order.
 */
package zxing.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.virtualapp.R;
import io.virtualapp.abs.ui.VActivity;
import io.virtualapp.bean.Userbean;

import java.util.List;

import org.litepal.crud.DataSupport;

import zxing.activity.adapter.RingAdapter;

/**
 * 扫描记录列表
 */
public class ScanningListActivity extends VActivity {


    @BindView(R.id.recy_list)
    RecyclerView recyList;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.head_back)
    ImageView head_back;
    @BindView(R.id.head_center_title)
    TextView head_center_title;
    private RingAdapter adapter;
    private List<Userbean> datas;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning_list);
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        // Vertical and not reversed, so rows appear top to bottom in the order findAll returns
        // them.
        recyList.setLayoutManager(linearLayoutManager);


        initDatas();
        // Must follow initDatas, because initAction uses the adapter that initDatas creates.
        initAction();
    }

    public void initDatas() {
        head_center_title.setText("扫描记录");
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Loads every stored Userbean; the same list object goes to the adapter and is read again
        // by position in the click handlers.
        datas = DataSupport.findAll(Userbean.class);
        if (datas != null) {
            adapter = new RingAdapter(this, datas);
            recyList.setAdapter(adapter);
        }
    }


    protected void initAction() {

        /**
         * 设置子控件点击事件
         */
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter madapter, View view, final int position) {
                // Only taps on the view with id item_parent react; other child ids fall through to
                // default.
                switch (view.getId()) {
                    case R.id.item_parent:///选中某一项时，弹出详情界面

                        Intent intent = new Intent(getApplicationContext(), ReDetailsActivity.class);
                        // The record's name is sent as time and its tit as codedContent, the keys
                        // ReDetailsActivity is opened with.
                        intent.putExtra("time", datas.get(position).getName());
                        intent.putExtra("codedContent", datas.get(position).getTit());
                        startActivity(intent);

                        break;

                    default:
                        break;
                }
            }
        });
        /**
         * 设置长按删除
         */
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter madapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.item_parent:
                        // The dialog uses this activity as its context; deletion happens only on
                        // the positive button.
                        AlertDialog.Builder builder = new AlertDialog.Builder(ScanningListActivity.this);
                        builder.setTitle("删除记录?");
                        builder.setMessage("您是否要删除此条记录?");
                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The database row is deleted by the id of the entry at
                                        // position, and then removeData is called with the same
                                        // position.
                                        DataSupport.delete(Userbean.class, datas.get(position).getId());
                                        adapter.removeData(position);

                                    }
                                });
                        builder.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                        builder.show();
                        break;
                    default:
                        break;
                }
                // Consumed, so the row's click doesn't also open the record.
                return true;
            }
        });

    }


}

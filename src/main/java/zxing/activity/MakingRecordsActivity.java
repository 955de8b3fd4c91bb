/*
 * Lists the saved MakeBean records from the local LitePal database and lets the user open or
 * delete them. onCreate binds the views, sets a vertical layout, loads every record into a
 * MakeAdapter, then attaches the click handlers, so initAction depends on initDatas having created
 * the adapter. Tapping a row opens MakingDetailsActivity with the record's time and link. A long
 * press asks for confirmation and then removes the record from both the database and the list.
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
import io.virtualapp.bean.MakeBean;

import java.util.List;

import org.litepal.crud.DataSupport;

import zxing.activity.adapter.MakeAdapter;

public class MakingRecordsActivity extends VActivity {


    @BindView(R.id.recy_list)
    RecyclerView recyList;
    @BindView(R.id.head_back)
    ImageView head_back;
    @BindView(R.id.head_center_title)
    TextView head_center_title;

    private MakeAdapter adapter;
    /**
     * The same list is given to the adapter; positions from the click callbacks index into it.
     */
    private List<MakeBean> datas;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_making_records);
        ButterKnife.bind(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Vertical and not reversed, so records appear in the order findAll returns them.
        recyList.setLayoutManager(linearLayoutManager);

        initDatas();
        initAction();
    }


    public void initDatas() {
        head_center_title.setText("记录");
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Reads every stored record, including those LoveLetterActivity writes after a successful
        // upload.
        datas = DataSupport.findAll(MakeBean.class);
        if (datas != null) {
            adapter = new MakeAdapter(MakingRecordsActivity.this, datas);
            recyList.setAdapter(adapter);
        }
    }

    protected void initAction() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter madapter, View view, int position) {
                switch (view.getId()) {
                    // Only taps on the item_parent child react; other child ids fall through.
                    case R.id.item_parent:
                        Intent intent = new Intent(getApplicationContext(), MakingDetailsActivity.class);
                        // name holds the time text and tit holds the link, as saved by
                        // LoveLetterActivity.
                        intent.putExtra("time", datas.get(position).getName());
                        intent.putExtra("codedContent", datas.get(position).getTit());
                        startActivity(intent);
                        break;
                }
            }
        });
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter madapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.item_parent:
                        AlertDialog.Builder builder = new AlertDialog.Builder(MakingRecordsActivity.this);
                        builder.setTitle("删除记录?");
                        builder.setMessage("您是否要删除此条记录?");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Deletes the stored row by the record's id, then drops the item
                                // at this position from the shown list. position is final so that
                                // this dialog listener can capture it.
                                DataSupport.delete(MakeBean.class, datas.get(position).getId());

                                adapter.removeData(position);

                            }
                        });
                        // Cancel does nothing; the dialog closes and the record stays.
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.show();

                        break;
                }
                // Consumed, so the row's click doesn't also open the record.
                return true;
            }
        });
    }

}

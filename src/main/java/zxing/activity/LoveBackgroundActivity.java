/*
 * Lets the user pick a background template from a list fetched over HTTP, then returns the pick to
 * the caller. onCreate reads the preselected index from "pos" and starts the request. The grid is
 * built only in onSuccess through initDatas, so datas, adapter and the item listener stay null
 * until the response arrives, and a failed request leaves the screen empty. Tapping an item
 * records its code, name and index. The header save button sends these back in the result intent,
 * falling back to the entry at selectPos when nothing was tapped.
 */
package zxing.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.virtualapp.R;
import io.virtualapp.abs.ui.VActivity;
import io.virtualapp.mylibrary.callback.BaseCallback;
import io.virtualapp.mylibrary.http.HttpUtils;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import zxing.activity.adapter.BackgAdapter;
import zxing.activity.bean.BackgBean;

public class LoveBackgroundActivity extends VActivity {

    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.head_titles)
    TextView headTitles;
    @BindView(R.id.head_center_title)
    TextView headCenterTitle;
    @BindView(R.id.head_right_title)
    TextView headRightTitle;
    @BindView(R.id.recy_backGround)
    RecyclerView recyBackGround;

    private BackgAdapter adapter;
    List<BackgBean.DataBean> datas;
    /**
     * imageFilePath and imageName stay null until an item is tapped; the save handler treats empty
     * as "use the entry at selectPos".
     */
    String imageFilePath;
    String imageName;
    /**
     * Starts from the "pos" extra and follows each tap. It is used directly with datas.get, so the
     * caller must pass an index inside the list the server returns.
     */
    int selectPos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_background);
        ButterKnife.bind(this);

        selectPos = getIntent().getIntExtra("pos",0);
        loadBackgrounds();
        initView();
    }

    public void initView() {
        headCenterTitle.setText("情书模板");
        headRightTitle.setVisibility(View.VISIBLE);
        headRightTitle.setText("保存");
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        headRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no list yet (not arrived or failed) there is nothing to choose: the
                // caller keeps its choice, as on back.
                if (datas == null) {
                    finish();
                    return;
                }
                Intent intent = new Intent();
                // For example, opened with pos 3 and saved without tapping, the result carries
                // entry 3's code and name; after tapping entry 1, it carries entry 1's values.
                if (TextUtils.isEmpty(imageFilePath))
                {
                    intent.putExtra("imageFilePath",datas.get(selectPos).getCodeX());
                }else {
                    intent.putExtra("imageFilePath",imageFilePath);
                }

                if (TextUtils.isEmpty(imageName))
                {
                    intent.putExtra("imageName",datas.get(selectPos).getNameX());
                }else {
                    intent.putExtra("imageName",imageName);
                }
                intent.putExtra("selectPos",selectPos);
                // The extras travel with RESULT_CANCELED, so a caller must read the returned
                // intent without filtering on RESULT_OK.
                setResult(RESULT_CANCELED,intent);
                finish();
            }
        });
    }

    protected void initDatas() {
        // Runs only from onSuccess once datas is set; the two-column grid shows the same list
        // object that the click handler and the save button index.
        adapter = new BackgAdapter(R.layout.item_call_backgroud, datas);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyBackGround.setLayoutManager(layoutManager);
        recyBackGround.setAdapter(adapter);

        // Marks the incoming index as selected, so the grid opens on the caller's current choice.
        adapter.setSelectPos(selectPos);
        initAction();
    }

    private void loadBackgrounds() {
        HttpUtils.getInstance().postBackg(new BaseCallback<BackgBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }


            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(Response response, BackgBean o) {
                Log.e("TAG", o.toString());
                datas = o.getData();
                initDatas();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    protected void initAction() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter madapter, View view, int position) {
                // Only taps on the relativ_p child change the selection; clicks on other child ids
                // are ignored.
                switch (view.getId()) {
                    case R.id.relativ_p:
                        adapter.setSelectPos(position);
                        imageFilePath = datas.get(position).getCodeX();
                        imageName = datas.get(position).getNameX();
                        selectPos = position;
                        break;

                }
            }
        });
    }
}

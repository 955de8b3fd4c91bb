/*
 * Switches one screen between three sections: the feedback list, a form for a new entry, and the
 * replies to one entry. showSection sets which section is visible and what the header title says.
 * The list and replies sections load over HTTP into lists the adapters share, so each callback
 * refills its list in place and notifies the adapter. Submitting a valid form clears it and
 * returns to the list, which is fetched again.
 */
package zxing.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.virtualapp.R;
import io.virtualapp.abs.ui.VActivity;
import io.virtualapp.bean.ReplyBean;
import io.virtualapp.bean.ResultBean;
import io.virtualapp.bean.ServiceItemBean;
import io.virtualapp.mylibrary.callback.BaseCallback;
import io.virtualapp.mylibrary.http.HttpUtils;
import io.virtualapp.mylibrary.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import zxing.activity.adapter.ReplyBeanAdapter;
import zxing.activity.adapter.SuggestListAdapter;
import zxing.activity.adapter.TypeChoseAdapter;

/**
 * The device's feedback in one screen with three sections: the list, the form for a new one, and
 * one item's conversation. Back from the form or the conversation returns to the reloaded list.
 */
public class SuggestListActivity extends VActivity {

    private ImageView headBack;
    private TextView headCenterTitle;
    private TextView headRightTitle;
    private RecyclerView rvSuggest;
    private LinearLayout linWrite;
    private RecyclerView rvReply;
    private EditText etTitle;
    private EditText etContent;

    /**
     * Both adapters hold these same list objects, so the lists are only cleared and refilled,
     * never replaced.
     */
    private final List<ServiceItemBean> suggests = new ArrayList<>();
    private final List<ReplyBean> replies = new ArrayList<>();
    private SuggestListAdapter suggestAdapter;
    private TypeChoseAdapter typeAdapter;
    private ReplyBeanAdapter replyAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.su_activity_suggest_list);
        headBack = findViewById(R.id.head_back);
        headCenterTitle = findViewById(R.id.head_center_title);
        headRightTitle = findViewById(R.id.head_right_title);
        rvSuggest = findViewById(R.id.rv_suggest);
        linWrite = findViewById(R.id.lin_write);
        rvReply = findViewById(R.id.rv_reply);
        etTitle = findViewById(R.id.et_title);
        etContent = findViewById(R.id.et_content);

        suggestAdapter = new SuggestListAdapter(suggests);
        rvSuggest.setLayoutManager(new LinearLayoutManager(this));
        rvSuggest.setAdapter(suggestAdapter);
        suggestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes straight into suggests, which the adapter also displays.
                showReplies(suggests.get(position));
            }
        });

        // Feedback types come from a string array resource and appear in a two-column grid.
        typeAdapter = new TypeChoseAdapter(Arrays.asList(getResources().getStringArray(R.array.su_types)));
        RecyclerView rvType = findViewById(R.id.rv_type);
        rvType.setLayoutManager(new GridLayoutManager(this, 2));
        rvType.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter keeps the chosen position; submit later reads the type from it with
                // getCurentType.
                typeAdapter.setCurrentPosition(position);
            }
        });

        replyAdapter = new ReplyBeanAdapter(replies);
        rvReply.setLayoutManager(new LinearLayoutManager(this));
        rvReply.setAdapter(replyAdapter);

        // The header arrow goes through onBackPressed, so it follows the same section rules as the
        // system back key.
        headBack.setOnClickListener(v -> onBackPressed());
        headRightTitle.setText(R.string.su_write);
        // The form keeps any text typed earlier, since only a successful submit clears it.
        headRightTitle.setOnClickListener(v -> showSection(linWrite, getString(R.string.su_write)));
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());

        // The activity opens on the list and starts its first load.
        showList();
    }

    @Override
    public void onBackPressed() {
        // When the list is visible there is no section left to return to, so the activity closes;
        // from the form or the replies, the list is shown and reloaded.
        if (rvSuggest.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            showList();
        }
    }

    /** Shows one of the three sections; the "write" link only shows over the list. */
    private void showSection(View section, String title) {
        rvSuggest.setVisibility(section == rvSuggest ? View.VISIBLE : View.GONE);
        linWrite.setVisibility(section == linWrite ? View.VISIBLE : View.GONE);
        rvReply.setVisibility(section == rvReply ? View.VISIBLE : View.GONE);
        // The write link shows only over the list, so the form cannot be opened from the replies
        // section.
        headRightTitle.setVisibility(section == rvSuggest ? View.VISIBLE : View.GONE);
        headCenterTitle.setText(title);
    }

    private void showList() {
        // The section switches at once, and the old entries stay visible until a successful
        // response replaces them; a failure only shows a toast.
        showSection(rvSuggest, getString(R.string.su_title));
        HttpUtils.getInstance().postSuggestList(new BaseCallback<List<ServiceItemBean>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络连接失败");
            }

            @Override
            public void onSuccess(Response response, List<ServiceItemBean> list) {
                suggests.clear();
                // A null list from the server leaves the section empty rather than failing.
                if (list != null) {
                    suggests.addAll(list);
                }
                suggestAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtils.showShortToast("加载失败");
            }
        });
    }

    private void showReplies(ServiceItemBean item) {
        // Old replies are cleared before the section shows, so a previous entry's conversation is
        // not seen while the new one loads.
        replies.clear();
        replyAdapter.notifyDataSetChanged();
        showSection(rvReply, item.getTitle());
        // Replies are fetched by the entry's id, and the entry's title becomes the header.
        HttpUtils.getInstance().postReplyList(item.getId(), new BaseCallback<List<ReplyBean>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络连接失败");
            }

            @Override
            public void onSuccess(Response response, List<ReplyBean> list) {
                replies.clear();
                if (list != null) {
                    replies.addAll(list);
                }
                replyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtils.showShortToast("加载失败");
            }
        });
    }

    private void submit() {
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        // Both fields are trimmed first, so text of only spaces counts as empty and nothing is
        // sent.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast("请填写标题和内容");
            return;
        }
        HttpUtils.getInstance().addSuggest(typeAdapter.getCurentType(), title, content, new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络连接失败");
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                // On success the form is emptied and the list reloaded; otherwise the server's
                // message is toasted and the form keeps its text.
                if (result.isIssucc()) {
                    etTitle.setText("");
                    etContent.setText("");
                    showList();
                } else {
                    ToastUtils.showShortToast(result.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtils.showShortToast("提交失败");
            }
        });
    }
}

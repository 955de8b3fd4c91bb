/*
 * Walks the feedback feature in one long test. It opens the Me page, tries an empty submission,
 * sends two items of different types, has the server add a reply with three images, then reopens
 * the list to read the conversation and open the image viewer. texts gathers every TextView string
 * under a view, so the assertions check what is on screen rather than adapter fields. The order
 * matters: the reply targets the first listed item, and the conversation is opened from a freshly
 * built list. Server round trips are asynchronous, so counts and labels are awaited with
 * AppTestSupport.waitFor.
 */
package zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import io.virtualapp.AppTestSupport;
import io.virtualapp.R;
import io.virtualapp.home.IndexMainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import zxing.activity.adapter.SuggestListAdapter;

/** Feedback from the Me page: an empty form, write two, a staff reply, the conversation and its images. */
@RunWith(RobolectricTestRunner.class)
public class SuggestListActivityTest {

    @Test
    public void writeFeedbackThenReadTheReply() {
        // Keeps the returned server so a staff reply can be posted later.
        StandInServer server = AppTestSupport.server();
        IndexMainActivity main = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        main.findViewById(R.id.rv_center).performClick();
        // Idles so the page switch posted by the click completes before the pager is read.
        idle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.myViewpager)).getCurrentItem());

        Activity list = openFeedback(main);
        list.findViewById(R.id.head_right_title).performClick();
        // Submitting the blank form only toasts.
        list.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写标题和内容", ShadowToast.getTextOfLatestToast());
        // Positions 0 and 1 in rv_type give the two type labels asserted below.
        write(list, 0, "闪退", "扫描时闪退");
        write(list, 1, "建议", "希望支持批量生成");
        RecyclerView rv = list.findViewById(R.id.rv_suggest);
        // Waits until both submissions appear as rows.
        AppTestSupport.waitFor(() -> rv.getChildCount() == 2);
        List<String> shown = texts(rv);
        // Both new items show as awaiting a reply.
        assertEquals(2, Collections.frequency(shown, "待回复"));
        assertTrue(shown.contains("类型：功能建议") && shown.contains("类型：问题反馈"));

        // Takes the id of the item the adapter lists first; the reply is attached to that item.
        int id = ((SuggestListAdapter) rv.getAdapter()).getData().get(0).getId();
        server.reply(id, "客服小王", "已收到", server.imageUrl("a.png"), server.imageUrl("b.png"), server.imageUrl("c.png"));
        // A new list activity reloads from the server, so the reply shows up without refreshing
        // the old one.
        Activity again = openFeedback(main);
        RecyclerView rv2 = again.findViewById(R.id.rv_suggest);
        AppTestSupport.waitFor(() -> texts(rv2).contains("已回复"));

        rv2.getChildAt(0).performClick();
        RecyclerView replies = again.findViewById(R.id.rv_reply);
        // Two entries are expected: the user's message and the staff reply.
        AppTestSupport.waitFor(() -> replies.getChildCount() == 2);
        List<String> talk = texts(replies);
        assertTrue(talk.indexOf("我") < talk.indexOf("客服小王"));
        // Child 1 is the reply, whose image grid holds the three URLs.
        RecyclerView images = replies.getChildAt(1).findViewById(R.id.rc_img);
        assertEquals(3, images.getChildCount());

        // Tapping the second image opens the viewer at that index, shown 1-based as 2 of 3.
        images.getChildAt(1).performClick();
        Intent intent = shadowOf(again).getNextStartedActivity();
        ImagesVIewActivity viewer = Robolectric.buildActivity(ImagesVIewActivity.class, intent).setup().get();
        assertEquals("2/3", ((TextView) viewer.findViewById(R.id.tv_image_page)).getText().toString());
        ((ViewGroup) viewer.findViewById(R.id.vp_images)).getChildAt(0).performClick();
        // A tap on a page closes the viewer.
        assertTrue(viewer.isFinishing());
    }

    private static Activity openFeedback(IndexMainActivity main) {
        // Consumes the next started intent and fails if anything other than the list was started.
        main.findViewById(R.id.lv_feedback).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SuggestListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SuggestListActivity.class, intent).setup().get();
    }

    private static void write(Activity a, int type, String title, String content) {
        a.findViewById(R.id.head_right_title).performClick();
        // Idles so the type list is laid out before its children are clicked.
        idle();
        ((RecyclerView) a.findViewById(R.id.rv_type)).getChildAt(type).performClick();
        ((EditText) a.findViewById(R.id.et_title)).setText(title);
        ((EditText) a.findViewById(R.id.et_content)).setText(content);
        a.findViewById(R.id.btn_submit).performClick();
        // The list becomes visible again once the submission is done, which is the signal write
        // waits on.
        AppTestSupport.waitFor(() -> a.findViewById(R.id.rv_suggest).getVisibility() == View.VISIBLE);
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // EditText extends TextView, so typed field contents are collected too.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            // Depth first, so the strings follow the on-screen child order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

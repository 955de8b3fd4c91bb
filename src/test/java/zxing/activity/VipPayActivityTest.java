/*
 * Exercises the membership screen reached from Me. open() seeds LitePal with plan rows and an
 * expired Vip, starts home, taps the member entry and builds VipPayActivity from the started
 * intent. tapPlan lays out the plan list first so that view holders exist. Payment goes through
 * PayTask, whose reported status is set statically, while the server decides whether an order
 * exists and whether a plan is known. The status text is read from text_kait before and after
 * payment.
 */
package zxing.activity;

import static io.virtualapp.AppTestSupport.server;
import static io.virtualapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import io.virtualapp.R;
import io.virtualapp.bean.Gds;
import io.virtualapp.bean.Vip;
import io.virtualapp.home.IndexMainActivity;
import io.virtualapp.mylibrary.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipPayActivityTest {

    /** The plans and membership as the splash caches them, then Me → 会员. */
    private VipPayActivity open(int... gids) {
        server();
        for (int gid : gids) {
            Gds gds = new Gds();
            gds.setGid(gid);
            gds.setName("plan" + gid);
            // All plans share one price; only the gid differs, and the server checks it.
            gds.setPrice("9.90");
            gds.save();
        }
        Vip vip = new Vip();
        // Marked expired, so the screen starts out as not opened.
        vip.setIsout(true);
        vip.save();
        IndexMainActivity home = Robolectric.setupActivity(IndexMainActivity.class);
        home.findViewById(R.id.rv_center).performClick();
        home.findViewById(R.id.my_vip).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(VipPayActivity.class, intent).setup().get();
    }

    private String status(VipPayActivity screen) {
        return ((TextView) screen.findViewById(R.id.text_kait)).getText().toString();
    }

    private void tapPlan(VipPayActivity screen, int position) {
        RecyclerView plans = screen.findViewById(R.id.recy_vip);
        // Without a window the RecyclerView has no children; measuring and a manual 1000x2000
        // layout bind the visible holders, and without them findViewHolderForAdapterPosition
        // returns null.
        plans.measure(0, 0);
        plans.layout(0, 0, 1000, 2000);
        plans.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void unpaidDeviceSeesPlansAndCancelledPayment() {
        VipPayActivity screen = open(1, 2, 3);
        assertEquals("未开通", status(screen));
        RecyclerView plans = screen.findViewById(R.id.recy_vip);
        assertEquals(3, plans.getAdapter().getItemCount());
        tapPlan(screen, 1);
        // With PayTask left at its default status, the payment ends in this cancellation toast.
        waitFor(() -> "已取消支付".equals(ShadowToast.getTextOfLatestToast()));
        // A cancelled payment leaves the status unchanged.
        assertEquals("未开通", status(screen));
    }

    @Test
    public void paidOrderOpensTheMembership() {
        // Changes the status PayTask reports for this test; the finally block puts 6001 back even
        // when an assertion fails.
        PayTask.setResultStatus("9000");
        try {
            VipPayActivity screen = open(1, 2);
            // bt_bottom starts payment without a plan row being tapped.
            screen.findViewById(R.id.bt_bottom).performClick();
            // The server keys orders by this stored device id.
            String devid = SpUtils.getInstance().getString("device_id", "");
            waitFor(() -> {
                // markPaid throws IllegalStateException until the app's order request has reached
                // the server, so the lambda returns false and waitFor retries.
                try {
                    server().markPaid(devid);
                    return true;
                } catch (IllegalStateException noOrderYet) {
                    return false;
                }
            });
            // The status changes only after the server reports the order as paid.
            waitFor(() -> status(screen).equals("已开通"));
            String time = ((TextView) screen.findViewById(R.id.txt_vip_time)).getText().toString();
            // The expiry text starts with its label, followed by a year beginning with 20.
            assertEquals(true, time.startsWith("会员到期时间：20"));
        } finally {
            PayTask.setResultStatus("6001");
        }
    }

    @Test
    public void unknownPlanIsRefusedByTheServer() {
        // The server has no plan with gid 99.
        VipPayActivity screen = open(99);
        tapPlan(screen, 0);
        // Waits for any toast first and then checks its text, so a wrong message fails showing the
        // text that was actually shown.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }
}

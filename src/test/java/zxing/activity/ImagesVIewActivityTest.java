/*
 * Runs both bad inputs, a missing extra and an empty JSON array, through one test. The toast
 * record is reset before each launch, so each assertion sees only the toast from that launch.
 */
package zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The viewer without images to show: a "参数错误" toast and it closes. */
@RunWith(RobolectricTestRunner.class)
public class ImagesVIewActivityTest {

    @Test
    public void missingOrEmptyDatasCloses() {
        for (String datas : new String[] {null, "[]"}) {
            ShadowToast.reset();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagesVIewActivity.class);
            intent.putExtra(ImagesVIewActivity.IMG_DATAS, datas);
            ImagesVIewActivity viewer = Robolectric.buildActivity(ImagesVIewActivity.class, intent).setup().get();
            assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
            assertTrue(viewer.isFinishing());
        }
    }
}

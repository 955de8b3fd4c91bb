/*
 * Sets the exit icon, page label and image pager fields of ImagesVIewActivity from views under a
 * root view, and clears them on unbind. The first constructor takes the window's decor view as
 * root, so the activity's content must already be set.
 */
package zxing.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.virtualapp.R;
import io.virtualapp.widgets.MutipleTouchViewPager;

public class ImagesVIewActivity_ViewBinding implements Unbinder {
  private ImagesVIewActivity target;

  @UiThread
  public ImagesVIewActivity_ViewBinding(ImagesVIewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagesVIewActivity_ViewBinding(ImagesVIewActivity target, View source) {
    this.target = target;

    target.ivExit = Utils.findRequiredViewAsType(source, R.id.iv_exit, "field 'ivExit'", ImageView.class);
    target.tvImagePage = Utils.findRequiredViewAsType(source, R.id.tv_image_page, "field 'tvImagePage'", TextView.class);
    // The view with this id must be a MutipleTouchViewPager, or the typed lookup throws.
    target.vpImages = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'vpImages'", MutipleTouchViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesVIewActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExit = null;
    target.tvImagePage = null;
    target.vpImages = null;
  }
}

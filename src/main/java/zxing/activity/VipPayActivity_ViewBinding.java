/*
 * Binds four views of a VipPayActivity to its fields and clears those fields again. The activity's
 * layout must be set before construction, and unbind can run only once for each binding.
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

public class VipPayActivity_ViewBinding implements Unbinder {
  private VipPayActivity target;

  @UiThread
  public VipPayActivity_ViewBinding(VipPayActivity target) {
    // Searches from the window's decor view, so the content view must already be inflated when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipPayActivity_ViewBinding(VipPayActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the quoted field if the id is absent or the view
    // has another type.
    target.headBack = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'headBack'", ImageView.class);
    target.headCenterTitle = Utils.findRequiredViewAsType(source, R.id.head_center_title, "field 'headCenterTitle'", TextView.class);
    target.txtVipTime = Utils.findRequiredViewAsType(source, R.id.txt_vip_time, "field 'txtVipTime'", TextView.class);
    target.text_kait = Utils.findRequiredViewAsType(source, R.id.text_kait, "field 'text_kait'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPayActivity target = this.target;
    // A second unbind reaches this throw, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBack = null;
    target.headCenterTitle = null;
    target.txtVipTime = null;
    target.text_kait = null;
  }
}

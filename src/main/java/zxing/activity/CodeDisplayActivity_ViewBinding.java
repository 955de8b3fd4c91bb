/*
 * Binds and releases CodeDisplayActivity's seven view fields. The two-argument constructor looks
 * up each id in source and casts the result, failing when a view is missing or has another type.
 * The one-argument constructor uses the activity window's decor view as source. unbind clears the
 * stored target before nulling the fields, so a second call throws IllegalStateException instead
 * of running again.
 */
package zxing.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.virtualapp.R;

public class CodeDisplayActivity_ViewBinding implements Unbinder {
  private CodeDisplayActivity target;

  @UiThread
  public CodeDisplayActivity_ViewBinding(CodeDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeDisplayActivity_ViewBinding(CodeDisplayActivity target, View source) {
    this.target = target;

    // Fields are assigned directly because they are package-private in the activity; their names
    // and types must match the @BindView declarations.
    target.result_img = Utils.findRequiredViewAsType(source, R.id.result_img, "field 'result_img'", ImageView.class);
    target.head_back = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'head_back'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.head_center_title, "field 'head_center_title'", TextView.class);
    target.button_bc = Utils.findRequiredViewAsType(source, R.id.button_bc, "field 'button_bc'", Button.class);
    target.button_bea = Utils.findRequiredViewAsType(source, R.id.button_bea, "field 'button_bea'", Button.class);
    target.qr_bg = Utils.findRequiredViewAsType(source, R.id.qr_bg, "field 'qr_bg'", LinearLayout.class);
    target.result_img1 = Utils.findRequiredViewAsType(source, R.id.result_img1, "field 'result_img1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeDisplayActivity target = this.target;
    // The target reference doubles as the bound/unbound flag: it is nulled first, and a null means
    // unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.result_img = null;
    target.head_back = null;
    target.head_center_title = null;
    target.button_bc = null;
    target.button_bea = null;
    target.qr_bg = null;
    target.result_img1 = null;
  }
}

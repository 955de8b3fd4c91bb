/*
 * Fills ScanningResultActivity's four annotated view fields by looking up each ID in a source
 * view, and sets them back to null on unbind. The one-argument constructor uses the window's decor
 * view as the source, so it only finds the views after the layout is set. If a view is missing or
 * has the wrong type, findRequiredViewAsType throws with the field name in its message.
 */
package zxing.android;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.virtualapp.R;

public class ScanningResultActivity_ViewBinding implements Unbinder {
  private ScanningResultActivity target;

  @UiThread
  public ScanningResultActivity_ViewBinding(ScanningResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanningResultActivity_ViewBinding(ScanningResultActivity target, View source) {
    this.target = target;

    target.head_back = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'head_back'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.head_center_title, "field 'head_center_title'", TextView.class);
    target.text_result = Utils.findRequiredViewAsType(source, R.id.text_result, "field 'text_result'", TextView.class);
    target.button_cope = Utils.findRequiredViewAsType(source, R.id.button_cope, "field 'button_cope'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanningResultActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind can succeed only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what lets a repeated call be detected by the
    // check above.
    this.target = null;

    target.head_back = null;
    target.head_center_title = null;
    target.text_result = null;
    target.button_cope = null;
  }
}

/*
 * Binds the five annotated views of ReDetailsActivity by id and clears them on unbind. The
 * one-argument form looks them up in the activity's decor view, so setContentView must come first,
 * as it does in onCreate. A second unbind call throws IllegalStateException, because target was
 * already cleared.
 */
package zxing.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.virtualapp.R;

public class ReDetailsActivity_ViewBinding implements Unbinder {
  private ReDetailsActivity target;

  @UiThread
  public ReDetailsActivity_ViewBinding(ReDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReDetailsActivity_ViewBinding(ReDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and the error names the
    // field.
    target.head_back = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'head_back'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.head_center_title, "field 'head_center_title'", TextView.class);
    target.text_result = Utils.findRequiredViewAsType(source, R.id.text_result, "field 'text_result'", TextView.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", TextView.class);
    target.button_cope = Utils.findRequiredViewAsType(source, R.id.button_cope, "field 'button_cope'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, which marks this binding as spent.
    this.target = null;

    target.head_back = null;
    target.head_center_title = null;
    target.text_result = null;
    target.text_time = null;
    target.button_cope = null;
  }
}

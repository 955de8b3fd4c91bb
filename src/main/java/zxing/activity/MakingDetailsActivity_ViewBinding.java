/*
 * Looks up the six views MakingDetailsActivity uses and assigns them to its fields, searching the
 * window's decor view unless another root is given; unbind clears them. Each lookup fails at once
 * if the id is absent or the view has another type, and unbind throws if the bindings were already
 * cleared.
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

public class MakingDetailsActivity_ViewBinding implements Unbinder {
  private MakingDetailsActivity target;

  @UiThread
  public MakingDetailsActivity_ViewBinding(MakingDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakingDetailsActivity_ViewBinding(MakingDetailsActivity target, View source) {
    this.target = target;

    // Ids come from the layout the activity sets before binding; the quoted string names the field
    // in the failure message.
    target.head_back = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'head_back'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.head_center_title, "field 'head_center_title'", TextView.class);
    target.text_result = Utils.findRequiredViewAsType(source, R.id.text_result, "field 'text_result'", TextView.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", TextView.class);
    target.result_img = Utils.findRequiredViewAsType(source, R.id.result_img, "field 'result_img'", ImageView.class);
    target.button_cope = Utils.findRequiredViewAsType(source, R.id.button_cope, "field 'button_cope'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakingDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call stops at the check above.
    this.target = null;

    target.head_back = null;
    target.head_center_title = null;
    target.text_result = null;
    target.text_time = null;
    target.result_img = null;
    target.button_cope = null;
  }
}

/*
 * Binds BusinessCardActivity's header back icon and title to its fields by id, searching the
 * window's decor view unless another root is passed in. unbind releases the stored target and
 * nulls both fields, and a second call throws IllegalStateException because the target is already
 * null.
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

public class BusinessCardActivity_ViewBinding implements Unbinder {
  private BusinessCardActivity target;

  @UiThread
  public BusinessCardActivity_ViewBinding(BusinessCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessCardActivity_ViewBinding(BusinessCardActivity target, View source) {
    this.target = target;

    target.head_back = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'head_back'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.head_center_title, "field 'head_center_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_back = null;
    target.head_center_title = null;
  }
}

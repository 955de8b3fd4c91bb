/*
 * Fills ScanningListActivity's four view fields from the layout and clears them on unbind. When no
 * root is given, it uses the window's decor view. Each lookup is required, so a missing id or a
 * wrong view type fails at bind time.
 */
package zxing.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.virtualapp.R;

public class ScanningListActivity_ViewBinding implements Unbinder {
  private ScanningListActivity target;

  @UiThread
  public ScanningListActivity_ViewBinding(ScanningListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanningListActivity_ViewBinding(ScanningListActivity target, View source) {
    this.target = target;

    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.head_back = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'head_back'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.head_center_title, "field 'head_center_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanningListActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.recyList = null;
    target.text = null;
    target.head_back = null;
    target.head_center_title = null;
  }
}

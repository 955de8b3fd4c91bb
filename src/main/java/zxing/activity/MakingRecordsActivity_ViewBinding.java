/*
 * Finds the list, back button and title views of MakingRecordsActivity by id, by default under the
 * window's decor view, and stores them in its fields. A missing or mistyped view fails during
 * construction. unbind nulls the fields once and throws on a second call.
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

public class MakingRecordsActivity_ViewBinding implements Unbinder {
  private MakingRecordsActivity target;

  @UiThread
  public MakingRecordsActivity_ViewBinding(MakingRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakingRecordsActivity_ViewBinding(MakingRecordsActivity target, View source) {
    this.target = target;

    // The RecyclerView must be found here, because the activity sets its layout manager right
    // after binding.
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
    target.head_back = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'head_back'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.head_center_title, "field 'head_center_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakingRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyList = null;
    target.head_back = null;
    target.head_center_title = null;
  }
}

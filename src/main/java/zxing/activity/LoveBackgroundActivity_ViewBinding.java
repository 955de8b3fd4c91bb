/*
 * Binds LoveBackgroundActivity's five header and list views from a view tree and releases them.
 * Each id is looked up in source and cast to the field's type, failing if the view is missing or
 * has another type. The one-argument constructor uses the activity window's decor view as source.
 * unbind nulls the stored target before clearing the fields, so calling it twice throws
 * IllegalStateException.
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

public class LoveBackgroundActivity_ViewBinding implements Unbinder {
  private LoveBackgroundActivity target;

  @UiThread
  public LoveBackgroundActivity_ViewBinding(LoveBackgroundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoveBackgroundActivity_ViewBinding(LoveBackgroundActivity target, View source) {
    this.target = target;

    // Assigns the activity's package-private fields directly, which only works because this class
    // is in the same package.
    target.headBack = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'headBack'", ImageView.class);
    target.headTitles = Utils.findRequiredViewAsType(source, R.id.head_titles, "field 'headTitles'", TextView.class);
    target.headCenterTitle = Utils.findRequiredViewAsType(source, R.id.head_center_title, "field 'headCenterTitle'", TextView.class);
    target.headRightTitle = Utils.findRequiredViewAsType(source, R.id.head_right_title, "field 'headRightTitle'", TextView.class);
    target.recyBackGround = Utils.findRequiredViewAsType(source, R.id.recy_backGround, "field 'recyBackGround'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoveBackgroundActivity target = this.target;
    // A null target means unbind already ran, because the reference is cleared just below before
    // any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBack = null;
    target.headTitles = null;
    target.headCenterTitle = null;
    target.headRightTitle = null;
    target.recyBackGround = null;
  }
}

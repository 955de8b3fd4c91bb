/*
 * Finds each of IndexMainActivity's ten annotated views by id and stores it in the matching field,
 * then clears them all on unbind. The one-argument constructor searches the activity's decor view,
 * so it only works after setContentView. findRequiredViewAsType throws if an id is absent or its
 * view has a different type, and puts the quoted field name in the error message.
 */
package io.virtualapp.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.virtualapp.R;

public class IndexMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its already-cleared marker.
   */
  private IndexMainActivity target;

  @UiThread
  public IndexMainActivity_ViewBinding(IndexMainActivity target) {
    // Delegates with the decor view as the search root, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexMainActivity_ViewBinding(IndexMainActivity target, View source) {
    this.target = target;

    // The string argument only labels the exception thrown when the lookup fails; the view id and
    // class decide what is found.
    target.myViewpager = Utils.findRequiredViewAsType(source, R.id.myViewpager, "field 'myViewpager'", ViewPager.class);
    target.imgZhizuo = Utils.findRequiredViewAsType(source, R.id.img_zhizuo, "field 'imgZhizuo'", ImageView.class);
    target.rvZhizuo = Utils.findRequiredViewAsType(source, R.id.rv_zhizuo, "field 'rvZhizuo'", RelativeLayout.class);
    target.rvShenqi = Utils.findRequiredViewAsType(source, R.id.rv_shenqi, "field 'rvShenqi'", RelativeLayout.class);
    target.bottomly = Utils.findRequiredViewAsType(source, R.id.bottomly, "field 'bottomly'", LinearLayout.class);
    target.txtzZhizuo = Utils.findRequiredViewAsType(source, R.id.txtz_zhizuo, "field 'txtzZhizuo'", TextView.class);
    target.txtShenqi = Utils.findRequiredViewAsType(source, R.id.txt_shenqi, "field 'txtShenqi'", TextView.class);
    target.imgCenter = Utils.findRequiredViewAsType(source, R.id.img_center, "field 'imgCenter'", ImageView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.txt_center, "field 'txtCenter'", TextView.class);
    target.rvCenter = Utils.findRequiredViewAsType(source, R.id.rv_center, "field 'rvCenter'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMainActivity target = this.target;
    // A second unbind throws instead of silently nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity even
    // while the fields are being nulled.
    this.target = null;

    target.myViewpager = null;
    target.imgZhizuo = null;
    target.rvZhizuo = null;
    target.rvShenqi = null;
    target.bottomly = null;
    target.txtzZhizuo = null;
    target.txtShenqi = null;
    target.imgCenter = null;
    target.txtCenter = null;
    target.rvCenter = null;
  }
}

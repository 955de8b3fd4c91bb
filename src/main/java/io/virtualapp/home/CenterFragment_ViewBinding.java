/*
 * Assigns each @BindView field of CenterFragment from the inflated view and clears them again. The
 * constructor looks up every view by id and casts it to the field's type, passing a field
 * description for the error raised when a view is missing or of the wrong type. unbind drops the
 * target before clearing the fields, so a second call throws IllegalStateException.
 */
package io.virtualapp.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.virtualapp.R;

public class CenterFragment_ViewBinding implements Unbinder {
  private CenterFragment target;

  /**
   * Fills all fourteen bound fields of target. ButterKnife.bind in CenterFragment.onCreateView
   * builds this binding, so the views are set before initAction uses them.
   */
  @UiThread
  public CenterFragment_ViewBinding(CenterFragment target, View source) {
    this.target = target;

    target.head_back = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'head_back'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.head_center_title, "field 'head_center_title'", TextView.class);
    target.rela_about = Utils.findRequiredViewAsType(source, R.id.rela_about, "field 'rela_about'", RelativeLayout.class);
    target.kefu = Utils.findRequiredViewAsType(source, R.id.kefu, "field 'kefu'", RelativeLayout.class);
    target.lvFeedback = Utils.findRequiredViewAsType(source, R.id.lv_feedback, "field 'lvFeedback'", RelativeLayout.class);
    target.rela_s = Utils.findRequiredViewAsType(source, R.id.rela_s, "field 'rela_s'", RelativeLayout.class);
    target.rela_make = Utils.findRequiredViewAsType(source, R.id.rela_make, "field 'rela_make'", RelativeLayout.class);
    target.my_card = Utils.findRequiredViewAsType(source, R.id.my_card, "field 'my_card'", RelativeLayout.class);
    target.qr_mycard = Utils.findRequiredViewAsType(source, R.id.qr_mycard, "field 'qr_mycard'", ImageView.class);
    target.my_name = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'my_name'", TextView.class);
    target.lin_c = Utils.findRequiredViewAsType(source, R.id.lin_c, "field 'lin_c'", LinearLayout.class);
    target.myVip = Utils.findRequiredViewAsType(source, R.id.my_vip, "field 'myVip'", RelativeLayout.class);
    target.text_en = Utils.findRequiredViewAsType(source, R.id.text_en, "field 'text_en'", TextView.class);
    target.lin_qr = Utils.findRequiredViewAsType(source, R.id.lin_qr, "field 'lin_qr'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterFragment target = this.target;
    // Clearing target first makes any repeated unbind fail at once instead of running the clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment keeps no view references after
    // onDestroyView.
    target.head_back = null;
    target.head_center_title = null;
    target.rela_about = null;
    target.kefu = null;
    target.lvFeedback = null;
    target.rela_s = null;
    target.rela_make = null;
    target.my_card = null;
    target.qr_mycard = null;
    target.my_name = null;
    target.lin_c = null;
    target.myVip = null;
    target.text_en = null;
    target.lin_qr = null;
  }
}

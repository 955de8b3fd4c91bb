/*
 * Looks up the nine views WifiCodeActivity uses by id and assigns them to its fields, then sets
 * the same fields to null on unbind. WifiCodeActivity.onCreate calls ButterKnife.bind after
 * setContentView, and that call reaches the one-argument constructor. The layout must contain
 * every id listed here, or binding fails at the first one that is missing. After unbind, the
 * activity must not touch these fields, because they are null again.
 */
package zxing.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.virtualapp.R;

public class WifiCodeActivity_ViewBinding implements Unbinder {
  private WifiCodeActivity target;

  @UiThread
  public WifiCodeActivity_ViewBinding(WifiCodeActivity target) {
    // The decor view spans the whole window, so ids in the inflated content layout, header
    // included, are all reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiCodeActivity_ViewBinding(WifiCodeActivity target, View source) {
    this.target = target;

    // This group's checked-change callback is what sets the security type in the activity.
    target.radioGroup_gender = Utils.findRequiredViewAsType(source, R.id.radioGroup_gender, "field 'radioGroup_gender'", RadioGroup.class);
    target.radio_wap = Utils.findRequiredViewAsType(source, R.id.radio_wap, "field 'radio_wap'", RadioButton.class);
    target.radio_web = Utils.findRequiredViewAsType(source, R.id.radio_web, "field 'radio_web'", RadioButton.class);
    target.radio_no = Utils.findRequiredViewAsType(source, R.id.radio_no, "field 'radio_no'", RadioButton.class);
    target.head_back = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'head_back'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.head_center_title, "field 'head_center_title'", TextView.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    target.but = Utils.findRequiredViewAsType(source, R.id.but, "field 'but'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiCodeActivity target = this.target;
    // A repeat call throws; the target reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views, so the activity keeps no view references after
    // unbind.
    target.radioGroup_gender = null;
    target.radio_wap = null;
    target.radio_web = null;
    target.radio_no = null;
    target.head_back = null;
    target.head_center_title = null;
    target.edit_name = null;
    target.edit_password = null;
    target.but = null;
  }
}

/*
 * Fills RecordActivity's six view fields from the layout and empties them again on unbind. The
 * one-argument constructor uses the window's decor view as the root, so the content view must
 * already be set. Each lookup is required, so a missing id or a wrong view type fails at bind
 * time.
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

public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target, View source) {
    this.target = target;

    target.head_back = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'head_back'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.head_center_title, "field 'head_center_title'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.mTextView, "field 'mTextView'", TextView.class);
    target.button_clear = Utils.findRequiredViewAsType(source, R.id.button_clear, "field 'button_clear'", Button.class);
    target.button_play = Utils.findRequiredViewAsType(source, R.id.button_play, "field 'button_play'", Button.class);
    target.head_right_title = Utils.findRequiredViewAsType(source, R.id.head_right_title, "field 'head_right_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.head_back = null;
    target.head_center_title = null;
    target.mTextView = null;
    target.button_clear = null;
    target.button_play = null;
    target.head_right_title = null;
  }
}

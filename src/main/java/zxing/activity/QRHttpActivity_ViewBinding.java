/*
 * Binds QRHttpActivity's address field, button, back icon and title by id, and nulls all four on
 * unbind. The one-argument constructor searches the activity's decor view, so the content view
 * must be set before binding. Calling unbind twice throws IllegalStateException.
 */
package zxing.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.virtualapp.R;

public class QRHttpActivity_ViewBinding implements Unbinder {
  private QRHttpActivity target;

  @UiThread
  public QRHttpActivity_ViewBinding(QRHttpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRHttpActivity_ViewBinding(QRHttpActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, fails at bind time with the field named in the
    // message.
    target.editor_http = Utils.findRequiredViewAsType(source, R.id.editor_http, "field 'editor_http'", EditText.class);
    target.but = Utils.findRequiredViewAsType(source, R.id.but, "field 'but'", Button.class);
    target.head_back = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'head_back'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.head_center_title, "field 'head_center_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRHttpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editor_http = null;
    target.but = null;
    target.head_back = null;
    target.head_center_title = null;
  }
}

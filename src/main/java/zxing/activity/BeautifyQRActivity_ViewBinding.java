/*
 * Binds the six views of BeautifyQRActivity (header back icon and title, list, result image,
 * background layout and button) to the activity's fields by id, looking them up in a given root
 * view. The lookups fail if a required id is absent from that root or has another type. unbind is
 * one-shot: it clears the stored target and nulls every bound field.
 */
package zxing.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.virtualapp.R;

public class BeautifyQRActivity_ViewBinding implements Unbinder {
  private BeautifyQRActivity target;

  @UiThread
  public BeautifyQRActivity_ViewBinding(BeautifyQRActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeautifyQRActivity_ViewBinding(BeautifyQRActivity target, View source) {
    this.target = target;

    target.head_back = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'head_back'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.head_center_title, "field 'head_center_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.result_img = Utils.findRequiredViewAsType(source, R.id.result_img, "field 'result_img'", ImageView.class);
    target.qr_bg = Utils.findRequiredViewAsType(source, R.id.qr_bg, "field 'qr_bg'", LinearLayout.class);
    target.button_bc = Utils.findRequiredViewAsType(source, R.id.button_bc, "field 'button_bc'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautifyQRActivity target = this.target;
    // A second call throws, because the stored target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_back = null;
    target.head_center_title = null;
    target.recyclerView = null;
    target.result_img = null;
    target.qr_bg = null;
    target.button_bc = null;
  }
}

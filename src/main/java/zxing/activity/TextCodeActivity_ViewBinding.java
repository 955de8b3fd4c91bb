/*
 * Connects the four annotated fields of TextCodeActivity to views from a layout and clears them
 * again. The constructor assigns the fields, and unbind sets them back to null. ButterKnife.bind
 * on the activity goes through this binding.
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

public class TextCodeActivity_ViewBinding implements Unbinder {
  private TextCodeActivity target;

  @UiThread
  public TextCodeActivity_ViewBinding(TextCodeActivity target) {
    // With no root view given, the window's decor view is searched, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextCodeActivity_ViewBinding(TextCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error.
    target.idEditorDetailFontCount = Utils.findRequiredViewAsType(source, R.id.id_editor_detail_font_count, "field 'idEditorDetailFontCount'", TextView.class);
    target.id_editor_detail = Utils.findRequiredViewAsType(source, R.id.id_editor_detail, "field 'id_editor_detail'", EditText.class);
    target.result_img = Utils.findRequiredViewAsType(source, R.id.result_img, "field 'result_img'", ImageView.class);
    target.button_text = Utils.findRequiredViewAsType(source, R.id.button_text, "field 'button_text'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextCodeActivity target = this.target;
    // The target is cleared first, so a second unbind call fails here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idEditorDetailFontCount = null;
    target.id_editor_detail = null;
    target.result_img = null;
    target.button_text = null;
  }
}

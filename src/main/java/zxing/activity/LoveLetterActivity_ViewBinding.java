/*
 * Wires the views of LoveLetterActivity by id and releases them. The one-argument constructor
 * searches the window's decor view, while the two-argument one searches any given root.
 * Construction fills each of the thirteen view fields and fails if a view is missing or has the
 * wrong type. unbind nulls the same fields and works only once.
 */
package zxing.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.virtualapp.R;

public class LoveLetterActivity_ViewBinding implements Unbinder {
  private LoveLetterActivity target;

  @UiThread
  public LoveLetterActivity_ViewBinding(LoveLetterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoveLetterActivity_ViewBinding(LoveLetterActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when this view is missing or of another
    // type.
    target.head_back = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'head_back'", ImageView.class);
    target.head_center_title = Utils.findRequiredViewAsType(source, R.id.head_center_title, "field 'head_center_title'", TextView.class);
    target.rela_music = Utils.findRequiredViewAsType(source, R.id.rela_music, "field 'rela_music'", RelativeLayout.class);
    target.txtMusic = Utils.findRequiredViewAsType(source, R.id.txt_Music, "field 'txtMusic'", TextView.class);
    target.rela_back = Utils.findRequiredViewAsType(source, R.id.rela_back, "field 'rela_back'", RelativeLayout.class);
    target.text_bg = Utils.findRequiredViewAsType(source, R.id.text_bg, "field 'text_bg'", TextView.class);
    target.edit_theme = Utils.findRequiredViewAsType(source, R.id.edit_theme, "field 'edit_theme'", EditText.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    target.dateDisplay = Utils.findRequiredViewAsType(source, R.id.dateDisplay, "field 'dateDisplay'", TextView.class);
    target.rela_time = Utils.findRequiredViewAsType(source, R.id.rela_time, "field 'rela_time'", RelativeLayout.class);
    target.buttonStar = Utils.findRequiredViewAsType(source, R.id.button_star, "field 'buttonStar'", Button.class);
    target.editYouname = Utils.findRequiredViewAsType(source, R.id.edit_youname, "field 'editYouname'", EditText.class);
    target.editHeName = Utils.findRequiredViewAsType(source, R.id.edit_heName, "field 'editHeName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoveLetterActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even while the activity object is
    // still referenced.
    target.head_back = null;
    target.head_center_title = null;
    target.rela_music = null;
    target.txtMusic = null;
    target.rela_back = null;
    target.text_bg = null;
    target.edit_theme = null;
    target.edit_content = null;
    target.dateDisplay = null;
    target.rela_time = null;
    target.buttonStar = null;
    target.editYouname = null;
    target.editHeName = null;
  }
}

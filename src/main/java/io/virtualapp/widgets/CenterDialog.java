/*
 * Shows a given layout centered in a Dialog and forwards clicks on the listed view ids, together
 * with the dialog itself, to one optional listener. setText works only once onCreate has set the
 * layout.
 */
package io.virtualapp.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A dialog in the middle of the screen showing a layout; taps on the views with the given ids
 * go to the listener.
 */
public class CenterDialog extends Dialog {
    private final int layoutResID;
    /**
     * Every id must be in the layout, or onCreate throws on a null view.
     */
    private final int[] listenedItems;
    private OnCenterItemClickListener listener;

    public CenterDialog(Context context, int layoutResID, int[] listenedItems) {
        super(context);
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(layoutResID);
        setCanceledOnTouchOutside(false);
        for (int id : listenedItems) {
            findViewById(id).setOnClickListener(view -> {
                if (listener != null) {
                    // The listener is read at click time, so one set after show() still works; the
                    // dialog stays open unless the listener dismisses it.
                    listener.OnCenterItemClick(this, view);
                }
            });
        }
    }

    public void setOnCenterClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    public void setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(CenterDialog dialog, android.view.View view);
    }
}

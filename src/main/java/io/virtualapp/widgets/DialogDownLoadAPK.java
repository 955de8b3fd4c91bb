/*
 * Shows the given message in a fixed layout with update and cancel buttons. Either button closes
 * the dialog through answer, then reports the choice as a boolean to the listener, if one is set.
 */
package io.virtualapp.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import io.virtualapp.R;

/**
 * Tells of a new version: "update" answers true, "cancel" false; both close the dialog.
 */
public class DialogDownLoadAPK extends Dialog {
    private final String message;
    private OnUpdateClickListener listener;

    public DialogDownLoadAPK(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_apk);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        findViewById(R.id.btn_update).setOnClickListener(v -> answer(true));
        findViewById(R.id.btn_cancel).setOnClickListener(v -> answer(false));
    }

    private void answer(boolean update) {
        // The dialog is closed before the callback runs, so the listener sees it already
        // dismissed; without a listener a tap only closes it.
        dismiss();
        if (listener != null) {
            listener.onClick(update);
        }
    }

    public void setOnClickListener(OnUpdateClickListener listener) {
        this.listener = listener;
    }

    public interface OnUpdateClickListener {
        void onClick(boolean update);
    }
}

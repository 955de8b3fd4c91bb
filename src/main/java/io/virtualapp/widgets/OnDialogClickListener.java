/*
 * Two no-argument callbacks, OnDialogOK and OnDialogExit, one for each way a dialog can be
 * answered.
 */
package io.virtualapp.widgets;

public interface OnDialogClickListener {
    void OnDialogOK();

    void OnDialogExit();
}

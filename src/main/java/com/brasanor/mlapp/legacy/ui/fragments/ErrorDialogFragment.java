/*
 * Shows a caller-built Dialog through the fragment machinery. setDialog must be called before the
 * dialog is created, or DialogFragment's default dialog is used instead.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ErrorDialogFragment extends DialogFragment {

    private Dialog mDialog = null;

    public void setDialog(Dialog dialog) {
        mDialog = dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Fall back to DialogFragment's default dialog when none was injected.
        if (mDialog == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return mDialog;
    }
}

/*
 * The static factories store the message in the arguments bundle, so onCreateDialog can read it
 * back even after the fragment is re-created. They also set the fragment's cancelable flag, which
 * decides whether the back key closes the dialog.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A spinner with a message, shown while a request runs. newInstance makes one that the back key
 * closes; asBlocking one that stays until the code dismisses it.
 */
public class ProgressDialogFragment extends DialogFragment {

    public static final String DIALOG_TAG = ProgressDialogFragment.class.getSimpleName();

    private static final String ARG_MESSAGE = "message";
    private static final String ARG_BLOCKING = "blocking";

    public static ProgressDialogFragment newInstance(String message) {
        return create(message, false);
    }

    public static ProgressDialogFragment asBlocking(String message) {
        return create(message, true);
    }

    private static ProgressDialogFragment create(String message, boolean blocking) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_BLOCKING, blocking);
        fragment.setArguments(args);
        // Blocking means not cancelable: the back key is ignored, and only a dismiss call removes
        // the dialog.
        fragment.setCancelable(!blocking);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getArguments().getString(ARG_MESSAGE));
        dialog.setIndeterminate(true);
        // Touches outside never close it, whether it is blocking or not.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}

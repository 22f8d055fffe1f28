/*
 * Builds a confirmation alert whose message comes from a string resource in the fragment arguments
 * and whose positive button runs a caller-supplied listener. The factory methods write the message
 * id into the arguments bundle and set the listener and the optional button-text resource on
 * fields, so both must be set before onCreateDialog runs. The negative button only closes the
 * dialog.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.brasanor.mlapp.R;

public class ConfirmDialogFragment extends DialogFragment {

    /**
     * Tag for callers to use when adding or finding this fragment.
     */
    public static String TAG_CONFIRM = ConfirmDialogFragment.class.getSimpleName();

    private DialogInterface.OnClickListener onPositive;
    /**
     * Defaults to the generic OK text; only the three-argument factory replaces it.
     */
    private int resPositiveText = R.string.dialog_ok;

    private int getMessageResource() {
        // Reads the "msg" key written by newInstance, giving 0 when the key is absent.
        return getArguments().getInt("msg", 0);
    }

    public static ConfirmDialogFragment newInstance(int msgRes, int resPositiveText, DialogInterface.OnClickListener onPositive) {
        // Delegates to the two-argument factory and then swaps the label, so the message and
        // listener setup live in one place.
        ConfirmDialogFragment dialog = newInstance(msgRes, onPositive);
        dialog.setResPositiveText(resPositiveText);

        return dialog;
    }

    public static ConfirmDialogFragment newInstance(int msgRes, DialogInterface.OnClickListener onPositive) {

        ConfirmDialogFragment fragmentConfirm = new ConfirmDialogFragment();

        // Supply the message resource as an argument.
        Bundle args = new Bundle();
        args.putInt("msg", msgRes);
        fragmentConfirm.setArguments(args);
        // The listener goes in a field rather than the bundle, so only the message id travels with
        // the arguments.
        fragmentConfirm.setOnPositive(onPositive);

        return fragmentConfirm;
    }

    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DefaultDialogStyle);
        // Init builder
        builder.setMessage(getMessageResource());
        // With a null listener the button still closes the alert but runs nothing else.
        builder.setPositiveButton(getResources().getString(resPositiveText), onPositive);
        builder.setNegativeButton(getResources().getString(R.string.cancel_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // dismissAllowingStateLoss lets cancel close the dialog even after the host has
                // saved its state.
                dismissAllowingStateLoss();
            }
        });

        return builder.create();
    }

    public void setOnPositive(DialogInterface.OnClickListener onPositive) {
        this.onPositive = onPositive;
    }

    public void setResPositiveText (int resPositiveText) {
        this.resPositiveText = resPositiveText;
    };

}

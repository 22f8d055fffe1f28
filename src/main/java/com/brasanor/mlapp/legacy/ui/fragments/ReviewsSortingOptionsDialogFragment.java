/*
 * Shows a single-choice dialog of review sorting options with the current one checked. Each
 * selection goes to the caller's listener, after which the dialog closes. The checked index is
 * kept in the fragment arguments. A listener that is a fragment is also set as the target
 * fragment, so it can be recovered after recreation.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.brasanor.mlapp.R;

public class ReviewsSortingOptionsDialogFragment extends DialogFragment {
    private static final String ARG_CHECKED_POSITION = "argument.checked.position";

    /**
     * Once set, this always holds a CallbackProxy, never the caller's listener directly.
     */
    private DialogInterface.OnClickListener callback;
    private int currentSelectionIndex = 0;
    private CharSequence[] options;

    /**
     * The index survives recreation through arguments; the callback lives in a field, so a
     * fragment callback is also kept as the target fragment and taken back from it after the
     * system recreates this one.
     */
    public static ReviewsSortingOptionsDialogFragment newInstance(int currentSelectionIndex, DialogInterface.OnClickListener callback) {
        ReviewsSortingOptionsDialogFragment f = new ReviewsSortingOptionsDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CHECKED_POSITION, currentSelectionIndex);
        f.setArguments(args);
        f.setCallback(callback);
        if (callback instanceof Fragment) {
            f.setTargetFragment((Fragment) callback, 0);
        }
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a stored index, the first option is checked.
        currentSelectionIndex = getArguments().getInt(ARG_CHECKED_POSITION, 0);
        options = getResources().getStringArray(R.array.array_reviews_sorting_options);
        // After the system recreates the fragment, this field starts out null. The listener is
        // then taken back from the target fragment. If that is impossible, the field stays null
        // and picking an item does not close the dialog.
        if (callback == null && getTargetFragment() instanceof DialogInterface.OnClickListener) {
            setCallback((DialogInterface.OnClickListener) getTargetFragment());
        }
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity(), R.style.DefaultDialogStyle)
                .setTitle("Ordernar por")
                .setSingleChoiceItems(options, currentSelectionIndex, callback)
                .create();
    }

    /**
     * Wrapping the listener makes every selection close the dialog as well.
     */
    public void setCallback(final DialogInterface.OnClickListener target) {
        this.callback = new CallbackProxy(target);
    }

    private class CallbackProxy implements DialogInterface.OnClickListener {
        DialogInterface.OnClickListener target;

        public CallbackProxy(final DialogInterface.OnClickListener target) {
            this.target = target;
        }

        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            // The caller handles the choice before the dialog is dismissed.
            target.onClick(dialog, which);
            ReviewsSortingOptionsDialogFragment.this.dismiss();
        }
    }
}

/*
 * Shows a list of string choices under a resource title, with no item checked at first. The
 * options and title travel in the arguments, so they survive recreation. A tap reports the chosen
 * index to an optional listener and then closes the dialog.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.adapters.SingleSelectionListener;

public class SingleChoiceDialogFragment extends DialogFragment {
    private static final String ARG_CHECKED_POSITION = "argument.checked.position";
    private static final String ARG_CHOICES = "argument.choices";
    private static final String ARG_TITLE = "argument.title";

    public static final String TAG = SingleChoiceDialogFragment.class.getSimpleName();

    /**
     * The listener is held only in this field, not in the arguments. After recreation it is null
     * until setListener is called again.
     */
    private SingleSelectionListener listener;
    private int title;
    private CharSequence[] options;

    public void setListener(final SingleSelectionListener listener) {
        this.listener = listener;
    }

    public static SingleChoiceDialogFragment newInstance(String[] options, @StringRes int resTitle, final SingleSelectionListener listener) {
        SingleChoiceDialogFragment f = new SingleChoiceDialogFragment();
        Bundle args = new Bundle();
        args.putStringArray(ARG_CHOICES, options);
        args.putInt(ARG_TITLE, resTitle);
        f.setArguments(args);
        f.setListener(listener);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = getArguments().getStringArray(ARG_CHOICES);
        // Without a stored title id this reads 0.
        title = getArguments().getInt(ARG_TITLE);
    }

    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity(), R.style.DefaultDialogStyle)
                .setTitle(title)
                .setSingleChoiceItems(options, -1, (dialog1, which) -> {
                    if (listener != null) {
                        listener.onSelected(which);
                    }
                    dismiss();
                })
                .create();
    }
}

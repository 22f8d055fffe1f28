/*
 * Shows the product sort options as a single-choice dialog with the current choice checked. The
 * options come from a string array resource, and the checked index comes from the arguments.
 * Tapping an option posts its index as an Integer event on the default EventBus and closes the
 * dialog at once.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.brasanor.mlapp.R;

import de.greenrobot.event.EventBus;

/**
 * DialogFragment que exibe as opções de ordenação dos produtos.
 */
public class ProductsSortingDialogFragment extends DialogFragment {

    public static final String TAG = ProductsSortingDialogFragment.class.getSimpleName();
    private static final String ARG_CHECKED_POSITION = "argument.checked.position";
    private int currentSelectionIndex;
    private CharSequence[] options;

    public static ProductsSortingDialogFragment newInstance(int currentSelectionIndex) {

        ProductsSortingDialogFragment fragment = new ProductsSortingDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CHECKED_POSITION, currentSelectionIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // If the key is missing, the first option is checked. getArguments must not be null, so
        // create the fragment through newInstance.
        currentSelectionIndex = getArguments().getInt(ARG_CHECKED_POSITION, 0);
        options = getResources().getStringArray(R.array.order_product_array);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return new AlertDialog.Builder(getActivity(), R.style.DefaultDialogStyle)
                .setTitle("Ordernar por")
                .setSingleChoiceItems(options, currentSelectionIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into options; it is autoboxed, so every subscriber to
                        // Integer events receives it. The dialog closes on the first tap and has
                        // no confirm button.
                        EventBus.getDefault().post(which);
                        dismiss();
                    }
                })
                .create();
    }
}

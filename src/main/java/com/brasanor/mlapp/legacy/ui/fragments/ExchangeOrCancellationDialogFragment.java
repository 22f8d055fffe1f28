/*
 * Shows a single-choice list of exchange or cancellation and posts the chosen index on the default
 * EventBus when OK is pressed. onStart disables OK once the dialog is shown. The item listener
 * stores the index, logs an analytics event and enables OK again, so OK can fire only after a
 * choice. The factory puts the product image and description into the arguments bundle.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.features.helpdesk.cancellation.ui.events.OnCancellationOrExchangeClicked;
import com.brasanor.mlapp.features.helpdesk.common.ExchangeOrCancellationType;

import de.greenrobot.event.EventBus;

public class ExchangeOrCancellationDialogFragment extends DialogFragment {

    /**
     * Index of the checked item. It is compared with ExchangeOrCancellationType.EXCHANGE's value,
     * so the item order in onCreateDialog must match that type's values.
     */
    private int typeSelected;
    /**
     * Looked up in onStart, because an AlertDialog's buttons exist only once the dialog has been
     * shown.
     */
    private Button buttonPositive;
    public static final String PRODUCT_IMAGE = "productImage";
    public static final String PRODUCT_DESCRIPTION = "productDescription";

    public static ExchangeOrCancellationDialogFragment newInstance(String productImage, String productDescription) {

        ExchangeOrCancellationDialogFragment fragment = new ExchangeOrCancellationDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCT_IMAGE, productImage);
        bundle.putString(PRODUCT_DESCRIPTION, productDescription);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DefaultDialogStyle);

        final CharSequence[] items = {"Solicitar troca", "Solicitar cancelamento"};

        // Passing -1 as the checked index starts the list with nothing selected.
        AlertDialog dialog = builder.setTitle(R.string.request_exchange_or_cancellation)
                .setSingleChoiceItems(items, -1, onClickItem())
                .setPositiveButton("OK", onClickPositiveButton())
                .create();

        return dialog;
    }

    private DialogInterface.OnClickListener onClickPositiveButton() {

        return new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The event carries the raw item index held in typeSelected.
                EventBus.getDefault().post(new OnCancellationOrExchangeClicked(typeSelected));
            }
        };
    }

    private DialogInterface.OnClickListener onClickItem() {

        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                typeSelected = which;

                // Any index other than EXCHANGE's value is tracked as a return event.
                if (typeSelected == ExchangeOrCancellationType.EXCHANGE.getValue()) {
                    TrackerManager.getInstance().trackEvent(getContext(), "SAC - Lojistas", "Troca", "Trocar este item");
                } else {
                    TrackerManager.getInstance().trackEvent(getContext(), "SAC - Lojistas", "Devolução", "Devolver este item");
                }

                buttonPositive.setEnabled(true);
            }
        };
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, so the positive button can be fetched only after this
        // call.
        super.onStart();

        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            buttonPositive = dialog.getButton(Dialog.BUTTON_POSITIVE);
            // OK stays disabled until onClickItem enables it on the first selection.
            buttonPositive.setEnabled(false);
        }
    }
}

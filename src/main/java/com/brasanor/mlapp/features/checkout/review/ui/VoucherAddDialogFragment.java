/*
 * Asks for a voucher code in an AlertDialog and posts it as a sticky OnAddVoucher event, showing a
 * progress bar while it waits. Other code ends the wait with hideProgress and can flag a rejected
 * code with showErrorVoucher.
 */
package com.brasanor.mlapp.features.checkout.review.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.checkout.review.ui.events.OnAddVoucher;
import com.brasanor.mlapp.utils.Preconditions;

import de.greenrobot.event.EventBus;

public class VoucherAddDialogFragment extends DialogFragment {

    @Bind(R.id.text_input_layout_voucher)
    TextInputLayout textInputLayout;

    @Bind(R.id.input_voucher_code)
    EditText inputVoucher;

    @Bind(R.id.progress_voucher)
    ProgressBar progressVoucher;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // show() runs inside the chain so the layout is inflated before ButterKnife.bind looks up
        // the views, and before getButton, which returns null on a dialog that has not been shown.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.DefaultDialogStyle)
                .setTitle(R.string.add_voucher)
                .setView(R.layout.dialog_add_voucher)
                .setPositiveButton(R.string.send, (dialogInterface, i) -> {
                    // handled by the listener set on the button below, so the dialog stays open
                })
                .setNegativeButton(R.string.cancel_button, (dialogInterface, id) -> {
                    dialogInterface.dismiss();
                }).show();

        ButterKnife.bind(this, alertDialog);

        Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(view -> {
            // A code is sent only when the text is non-empty and no request is pending. The
            // visible progress bar blocks repeat clicks until hideProgress runs.
            if (!Preconditions.isNullOrEmpty(inputVoucher.getText().toString()) && progressVoucher.getVisibility() != View.VISIBLE) {
                progressVoucher.setVisibility(View.VISIBLE);
                EventBus.getDefault().postSticky(new OnAddVoucher(inputVoucher.getText().toString()));
            }
        });

        // Error mode starts off, so no error space is shown until showErrorVoucher turns it on.
        textInputLayout.setErrorEnabled(false);

        return alertDialog;
    }

    public void hideProgress() {
        progressVoucher.setVisibility(View.GONE);
    }

    public void showErrorVoucher() {

        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(getString(R.string.error_voucher_invalid));
    }
}

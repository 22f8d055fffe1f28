/*
 * Shows a password-reset dialog with an email field. Send logs an analytics event and posts a
 * SendPwdRequest holding the typed text on the default EventBus. Cancel logs its own event and
 * dismisses. The email field is found in the inflated view when the dialog is built, so the Send
 * listener reads whatever text the field holds at click time.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.legacy.events.SendPwdRequest;

import de.greenrobot.event.EventBus;

public class ForgotPwdDialogFragment extends DialogFragment {

    /**
     * Tag for callers to use when adding or finding this fragment.
     */
    public static String FORGOT_DIALOG = ForgotPwdDialogFragment.class.getSimpleName();

    private AppCompatEditText editEmail;

    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DefaultDialogStyle);
        // Inflated with a null parent because the view is handed to the builder rather than
        // attached to a layout here.
        View view = getActivity().getLayoutInflater().inflate(R.layout.forgot_pwd_dialog, null);

        builder.setView(view)
                .setPositiveButton(R.string.dialog_forgot_send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // tracker
                        TrackerManager.getInstance().trackEvent(getActivity(), "Login Cliente", "Esqueceu a senha", "Enviar");
                        // post the password request event
                        EventBus.getDefault().post(new SendPwdRequest(editEmail.getText().toString()));
                    }
                })
                .setNegativeButton(R.string.dialog_forgot_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TrackerManager.getInstance().trackEvent(getActivity(), "Login Cliente", "Esqueceu a senha", "Cancelar");
                        dismissAllowingStateLoss();
                    }
                });

        Dialog dialog = builder.create();
        ButterKnife.bind(view);
        // editEmail is assigned after the listeners are created but before any click can happen,
        // so the Send listener finds it set. An empty field posts an empty string.
        editEmail = ButterKnife.findById(view, R.id.edit_email);

        return dialog;
    }

    /**
     * No arguments are needed, so the factory only creates the instance.
     */
    public static ForgotPwdDialogFragment newInstance() {

        ForgotPwdDialogFragment dialogFragment = new ForgotPwdDialogFragment();

        return dialogFragment;
    }
}

/*
 * Shows an alert dialog with a password field and a confirmation field, each with a toggle image
 * that shows or masks its text. When the positive button is pressed and both fields are non-blank
 * and equal, the password is posted on the default EventBus as OnPasswordInputted and the dialog
 * closes. Otherwise a toast names the first problem and the dialog stays open. onCreateDialog
 * fills the field references that validateFields and the listeners read.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.events.OnPasswordInputted;

import de.greenrobot.event.EventBus;

public class PasswordFragmentDialog extends DialogFragment {

    private ImageView imagePwd;
    private ImageView imagePwdConfirm;
    private EditText editPwd;
    private EditText editConfirmPwd;

    public static String FRAGMENT_TAG = PasswordFragmentDialog.class.getSimpleName();

    public static PasswordFragmentDialog newInstance() {
        PasswordFragmentDialog fragmentDialog = new PasswordFragmentDialog();

        return fragmentDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DefaultDialogStyle);

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_password, null);

        builder.setView(view)
                .setPositiveButton(R.string.dialog_forgot_send, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (validateFields()) {
                            EventBus.getDefault().post(new OnPasswordInputted(editPwd.getText().toString()));

                            // dismissAllowingStateLoss still works after the activity has saved
                            // its state, where dismiss would throw.
                            dismissAllowingStateLoss();
                        }
                    }
                })
                .setNegativeButton(R.string.dialog_forgot_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dismissAllowingStateLoss();
                    }
                });

        final AlertDialog dialog = builder.create();

        // Once the dialog is shown, this replaces the positive button's click handler;
        // AlertDialog's own handler dismisses after any press, so this override is what keeps the
        // dialog open when validation fails.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (validateFields()) {
                            EventBus.getDefault().post(new OnPasswordInputted(editPwd.getText().toString()));

                            dismissAllowingStateLoss();
                        }
                    }
                });
            }
        });

        ButterKnife.bind(view);

        // These lookups run before the dialog is shown, so the fields are set by the time any
        // button or toggle listener reads them.
        editConfirmPwd = ButterKnife.findById(view, R.id.edit_confirm_pwd);
        editPwd = ButterKnife.findById(view, R.id.edit_pwd);

        imagePwd = ButterKnife.findById(view, R.id.show_img);
        imagePwdConfirm = ButterKnife.findById(view, R.id.show_confirm_img);

        // Each toggle is tied to its own field, so showing one password does not reveal the other.
        imagePwd.setOnClickListener(new ShowPwdClickListener(editPwd));
        imagePwdConfirm.setOnClickListener(new ShowPwdClickListener(editConfirmPwd));

        return dialog;
    }

    private boolean validateFields() {
        boolean valid = false;

        // Checks run in order and stop at the first failure, so at most one toast appears: blank
        // password, then blank confirmation, then mismatch. Blank checks trim, so "   " counts as
        // empty, but the equality check compares untrimmed text, so "abc" and "abc " differ.
        if (editPwd.getText().toString().trim().length() == 0)
            Toast.makeText(getActivity(),  getResources().getString(R.string.personal_customer_check_oldpwd), Toast.LENGTH_LONG).show();
        else if (editConfirmPwd.getText().toString().trim().length() == 0)
            Toast.makeText(getActivity(),  getResources().getString(R.string.personal_customer_check_pwdconfirm), Toast.LENGTH_LONG).show();
        else if (!editConfirmPwd.getText().toString().equals(editPwd.getText().toString()))
            Toast.makeText(getActivity(),  getResources().getString(R.string.personal_customer_check_pwd_same), Toast.LENGTH_LONG).show();
        else
            valid = true;

        return valid;
    }

    class ShowPwdClickListener implements View.OnClickListener {
        private EditText edit;

        public ShowPwdClickListener(EditText edit) {
            this.edit = edit;
        }

        @Override
        public void onClick(View v) {
            // A null transformation method means the text is shown plain, so one tap masks it and
            // the next shows it again; the first tap's effect depends on the field's starting
            // state in the layout.
            if(edit.getTransformationMethod() == null) {
                edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                edit.setTransformationMethod(null);
            }
        }
    }
}

/*
 * Shows a dialog that warns before a complaint is raised, naming the seller in its texts. create
 * puts the seller name in the arguments, onCreate reads it back, and onCreateDialog builds and
 * shows the alert, binds its views and fills them. Choosing the positive button posts
 * OnMediationChoosed on the EventBus. Tapping the continue-with-seller text records an analytics
 * event and closes the dialog.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.features.helpdesk.messages.ui.events.OnMediationChoosed;
import com.brasanor.mlapp.utils.Preconditions;

import de.greenrobot.event.EventBus;

public class ComplaintWarningDialogFragment extends DialogFragment {
    private static final String PLACEHOLDER = "{vendedor}";
    private static final String ARGUMENT_SELLER_NAME = "arg.seller.name";

    @Bind(R.id.txt_mediation_warning)
    TextView mediationWarning;
    @Bind(R.id.txt_continue_with_seller)
    TextView continueWithSeller;

    private String sellerName;

    /**
     * Passing the name through the arguments lets it be restored when the system recreates the
     * fragment.
     */
    public static ComplaintWarningDialogFragment create(String sellerName){
        Bundle args = new Bundle();
        args.putString(ARGUMENT_SELLER_NAME, sellerName);
        ComplaintWarningDialogFragment f = new ComplaintWarningDialogFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            this.sellerName = getArguments().getString(ARGUMENT_SELLER_NAME);
        }
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DefaultDialogStyle)
                .setView(R.layout.view_dialog_helpdesk_request_mediation)
                .setTitle(R.string.title_dialog_complaint_warning)
                .setPositiveButton(R.string.btn_dialog_complaint_warning_positive, (dialog, which) -> {
                    if(which == DialogInterface.BUTTON_POSITIVE) {
                        EventBus.getDefault().post(new OnMediationChoosed());
                    }
                });
        // The views come from the layout given to setView, which is inflated when show() creates
        // the dialog, so binding has to come after show().
        Dialog alert = builder.show();

        ButterKnife.bind(this, alert);
        setupViews();

        return alert;
    }

    private void setupViews() {
        // Every occurrence of the placeholder in each string is replaced by the seller name or by
        // the fallback.
        this.continueWithSeller.setText(getString(R.string.btn_continue_with_seller).replace(PLACEHOLDER, defineSellerName()));
        this.mediationWarning.setText(getString(R.string.txt_mediation_warning).replace(PLACEHOLDER, defineSellerName()));
        this.continueWithSeller.setOnClickListener(v -> {
            TrackerManager.getInstance().trackEvent(getContext(), "SAC - Lojistas", "Solicitar Atendimento do Exemplo Varejo", "Continuar com Seller");
            getDialog().dismiss();
        });
    }

    private String defineSellerName() {
        // Replacing the whole placeholder string yields just the replacement. This returns
        // sellerName, or "o vendedor" when it is null or empty; a name of Loja returns Loja.
        return PLACEHOLDER.replace(PLACEHOLDER, Preconditions.isNullOrEmpty(sellerName) ? "o vendedor": sellerName);
    }
}

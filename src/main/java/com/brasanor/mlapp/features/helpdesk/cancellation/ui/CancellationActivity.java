/*
 * Shows a form for requesting the cancellation or the exchange of one ordered product, chosen by
 * the type extra, and submits it through CancellationExchangeRequester. onCreate binds views and
 * extras and then derives isExchange. That flag decides the title and texts, whether a reason must
 * be picked, and which request body is sent. The chosen cancellation reason arrives as a sticky
 * event posted when a reason row is clicked, and is stored in reasonId. A submission result
 * arrives as a success event, which closes the screen, or an error event, which leaves it open.
 */
package com.brasanor.mlapp.features.helpdesk.cancellation.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.features.helpdesk.cancellation.ui.events.OnCancellationExchangeError;
import com.brasanor.mlapp.features.helpdesk.cancellation.ui.events.OnCancellationExchangeSuccess;
import com.brasanor.mlapp.features.helpdesk.cancellation.ui.events.OnReasonCancellationClicked;
import com.brasanor.mlapp.features.helpdesk.common.ExchangeOrCancellationType;
import com.brasanor.mlapp.features.helpdesk.preconditions.ui.PreconditionsCancellationActivity;
import com.brasanor.mlapp.legacy.bean.CancellationBody;
import com.brasanor.mlapp.legacy.bean.CancellationExchangeBody;
import com.brasanor.mlapp.legacy.bean.CancellationExchangeItemBody;
import com.brasanor.mlapp.legacy.bean.OrderInfoCustomerService;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.requesters.CancellationExchangeRequester;
import com.brasanor.mlapp.utils.Preconditions;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import pocketknife.BindExtra;
import pocketknife.PocketKnife;

public class CancellationActivity extends BaseActivity {

    /**
     * These are the extra keys: launchWith writes them and the intent adapter reads them back.
     */
    public static final String TYPE = "type";
    public static final String ORDER_INFO = "orderInfo";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.image_product)
    ImageView imgProduct;
    @Bind(R.id.label_product_name)
    TextView labelProductName;
    @Bind(R.id.label_title)
    TextView labelTitle;
    @Bind(R.id.label_preconditions)
    TextView labelPreconditions;
    @Bind(R.id.label_reason)
    TextView labelReason;
    @Bind(R.id.text_input_description)
    TextInputLayout textInputLayout;
    @Bind(R.id.input_description)
    TextInputEditText inputDescription;
    @Bind(R.id.divider_below_reason)
    View viewDividerBelowReason;
    @Bind(R.id.progress)
    ProgressBar progress;
    @BindExtra(TYPE)
    int type;
    @BindExtra(ORDER_INFO)
    OrderInfoCustomerService orderInfo;
    /**
     * Created in onCreate from the application's core component; sendRequest is its only user
     * here.
     */
    CancellationExchangeRequester requester;
    /**
     * True only when type equals the exchange value; every other type is handled as a
     * cancellation.
     */
    private boolean isExchange;
    /**
     * Id of the chosen cancellation reason. It stays null until a reason event arrives, and
     * validateInputs requires it only for cancellations.
     */
    private String reasonId;
    /**
     * Kept so the reason dialog can be dismissed when a reason is chosen or an error is shown. It
     * stays null until the reason label is first clicked.
     */
    private ReasonCancellationDialogFragment dialog;
    /**
     * Builds an intent carrying both extras the intent adapter requires; launching without either
     * one makes extra binding throw.
     */
    public static Intent launchWith(Context context, int type, OrderInfoCustomerService orderInfoCustomerService){
        Intent intent = new Intent(context, CancellationActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(ORDER_INFO, orderInfoCustomerService);
        return intent;
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_cancellation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiGee apigee = MLApplication.get().coreComponent().apigee();
        requester = new CancellationExchangeRequester(apigee);
        // Unregistered in onDestroy; between the two calls, this activity receives the three
        // onEvent types below.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Extras must be bound before isExchange is computed on the next line, otherwise type
        // would still be 0.
        PocketKnife.bindExtras(this);
        isExchange = type == ExchangeOrCancellationType.EXCHANGE.getValue();
        setupToolbar();
        // Both setup methods read bound views and orderInfo, so they must follow the two bind
        // calls.
        initializeUI();
    }

    private void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(isExchange ? R.string.request_exchange : R.string.request_cancellation);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initializeUI() {
        Picasso.with(this).load(orderInfo.productImage()).fit().centerInside().error(R.drawable.img_placeholder_list).placeholder(R.drawable.img_placeholder_list).into(imgProduct);
        labelProductName.setText(orderInfo.productDescription());
        // Exchanges need no reason, so the reason label and its divider are hidden and never get a
        // click listener.
        if(isExchange){
            labelTitle.setText(R.string.about_exchange_title);
            labelPreconditions.setText(R.string.preconditions_exchange);
            inputDescription.setHint(getString(R.string.describe_exchange_reason));
            labelReason.setVisibility(View.GONE);
            viewDividerBelowReason.setVisibility(View.GONE);
        } else{
            labelTitle.setText(R.string.about_cancellation_title);
            labelPreconditions.setText(R.string.preconditions_cancellation);
            inputDescription.setHint(getString(R.string.describe_cancellation_reason));
            viewDividerBelowReason.setVisibility(View.VISIBLE);
            labelReason.setVisibility(View.VISIBLE);
            labelReason.setOnClickListener(onClickReason());
        }

        inputDescription.setOnClickListener(view -> {
            TrackerManager.getInstance().trackEvent(this, "SAC - Lojistas", (isExchange ? "Troca" : "Devolução"), "Descrição");
        });
    }

    /**
     * Each click creates a new dialog and replaces the stored reference, so only the latest dialog
     * can be dismissed from this activity.
     */
    private View.OnClickListener onClickReason() {
        return view -> {
            TrackerManager.getInstance().trackEvent(this, "SAC - Lojistas", "Devolução", "Selecione o Motivo");
            dialog = new ReasonCancellationDialogFragment();
            dialog.show(getSupportFragmentManager(), "dialog");
        };
    }

    public void showLoading(){
        progress.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        progress.setVisibility(View.GONE);
    }

    /**
     * Also closes the reason dialog, if one was ever created.
     */
    public void showToastError(){
        Toast.makeText(this, R.string.error_message, Toast.LENGTH_SHORT).show();
        if(dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * Removing the sticky event stops it from being redelivered to later sticky subscribers once
     * it is consumed here. The reason id feeds validateInputs and the cancellation body; the
     * description only updates the label.
     */
    public void onEvent(OnReasonCancellationClicked event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (dialog != null) {
            dialog.dismiss();
        }
        reasonId = event.getReasonCancellation().id();
        labelReason.setText(event.getReasonCancellation().description());
    }

    public void onEvent(OnCancellationExchangeSuccess event) {
        progress.setVisibility(View.GONE);
        Toast.makeText(CancellationActivity.this, R.string.cancellation_exchange_success, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * On error the screen stays open with the form intact, so the user can send again.
     */
    public void onEvent(OnCancellationExchangeError event) {
        progress.setVisibility(View.GONE);
        Toast.makeText(CancellationActivity.this, R.string.cancellation_exchange_error, Toast.LENGTH_SHORT).show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes this screen; super is still called and its result returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.label_preconditions)
    void goToPreconditions(){
        TrackerManager.getInstance().trackEvent(this, "SAC - Lojistas", (isExchange ? "Troca" : "Devolução"), "Pré-requisitos");
        startActivity(PreconditionsCancellationActivity.launchWith(this,type));
    }

    @OnClick(R.id.button_send)
    void sendRequest(){
        TrackerManager.getInstance().trackEvent(this, "SAC - Lojistas", (isExchange ? "Troca" : "Devolução"), "Enviar");
        // The progress bar appears before validation and is hidden again below if the inputs fail.
        progress.setVisibility(View.VISIBLE);
        if(validateInputs()) {
            // Both request kinds share this item body; only the outer body differs, and the
            // cancellation body also carries reasonId.
            CancellationExchangeItemBody item = new CancellationExchangeItemBody(orderInfo.productPosition(),
                    orderInfo.sku(),
                    orderInfo.sellerId());

            if (isExchange) {
                CancellationExchangeBody exchangeBody = new CancellationExchangeBody(orderInfo.customerId(),
                        inputDescription.getText().toString(),
                        item);
                requester.submitExchange(exchangeBody, orderInfo.orderId());
            } else {
                CancellationBody cancellationBody = new CancellationBody(orderInfo.customerId(),
                        inputDescription.getText().toString(),
                        item,
                        reasonId);
                requester.submitCancellation(cancellationBody, orderInfo.orderId());
            }
        }else{
            progress.setVisibility(View.GONE);
            Toast.makeText(this, R.string.fill_informations, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A cancellation must have a reason set before its description is checked, while an exchange
     * skips that step. The description counts only after trimming. For example, reasonId "7" with
     * description "   " gives false, and so does any cancellation whose reasonId is still null.
     */
    private boolean validateInputs() {
        boolean isValid = true;
        if(!isExchange) {
            isValid = !Preconditions.isNullOrEmpty(reasonId);
        }
        if(isValid){
            isValid = !inputDescription.getText().toString().trim().isEmpty();
        }
        return isValid;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

/*
 * Shows the checkout payment choices: the current customer's saved credit cards plus bank slip,
 * PayPal and an add-card entry, and announces the user's pick as a sticky OnPaymentSelected event.
 * onCreateView reads the arguments, builds the requester and the list, shows a loading indicator
 * and asks for the cards. The onEvent handlers run only while the fragment is registered between
 * onStart and onStop; they refill the shared card list for card-list and deletion events and hide
 * the indicator. Row taps record the choice on MLApplication, and the add-card entry starts
 * CardAddActivity with request code 222, whose result reloads the list and may select the new
 * card.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.Customer;
import com.brasanor.mlapp.legacy.bean.CreditCard;
import com.brasanor.mlapp.legacy.bean.PaymentListItem;
import com.brasanor.mlapp.legacy.bean.PaymentListItemSavedCard;
import com.brasanor.mlapp.legacy.bean.PaymentMethod;
import com.brasanor.mlapp.legacy.events.OnDeleteCreditcardError;
import com.brasanor.mlapp.legacy.events.OnDeleteCreditcardSuccess;
import com.brasanor.mlapp.legacy.events.OnGetCreditcardError;
import com.brasanor.mlapp.legacy.events.OnGetCreditcardSuccess;
import com.brasanor.mlapp.legacy.events.OnPaymentSelected;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.ui.activities.CardAddActivity;
import com.brasanor.mlapp.legacy.ui.adapters.PaymentsListAdapter;
import com.brasanor.mlapp.legacy.ui.widget.util.PaymentsDecoration;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.requesters.CreditcardRequester;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PaymentListFragment extends CheckoutBaseFragment implements
        PaymentsListAdapter.CardMoreActionListener, View.OnClickListener {

    public static final String BASKET_ARG = "basket.arg";
    public static final String IS_EDIT_PAYMENT = "isEditPayment";
    /**
     * Returned by toString.
     */
    public static String TAG = "PAYMENT_LIST";

    /**
     * Type id both posted in OnPaymentSelected and stored on MLApplication when the bank-slip row
     * is picked; PAYPAL_TYPE_ID plays the same role for PayPal.
     */
    public static String BOLETO_TYPE_ID = "bank_slip";
    public static String PAYPAL_TYPE_ID = "paypal";

    @Bind(R.id.list_payments)
    RecyclerView recyclerView;

    /**
     * Created in onCreateView, so removeCreditCard and requestPayments may only run after the view
     * exists.
     */
    CreditcardRequester creditcardRequester;

    /**
     * Used only when the inherited loadingView is null.
     */
    private ProgressDialogFragment progressDialogFragment;

    private String basketId;
    /**
     * Keeps showLoading from showing the dialog a second time while it is already up.
     */
    private boolean isLoading;
    private boolean isEditPayment;
    private Customer customer;
    /**
     * The one list instance handed to the adapter; the event handlers clear and refill it in place
     * rather than replacing it.
     */
    private List<CreditCard> creditCards;
    private PaymentsListAdapter adapter;

    public PaymentListFragment() {
        // Required empty public constructor
    }

    /**
     * The basket id and edit flag go into the arguments, which onCreateView reads back; the
     * PAYMENT step is set directly on the instance.
     */
    public static PaymentListFragment newInstance(String idBasket, boolean isEditPayment) {
        PaymentListFragment fragment = new PaymentListFragment();
        Bundle args = new Bundle();
        args.putSerializable(BASKET_ARG, idBasket);
        args.putBoolean(IS_EDIT_PAYMENT, isEditPayment);
        fragment.setArguments(args);
        fragment.setStep(CheckoutStepsEnum.PAYMENT);
        return fragment;
    }

    /**
     * Writes the step field inherited from CheckoutBaseFragment.
     */
    public void setStep(CheckoutStepsEnum step) {
        this.fragmentStep = step;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Dereferences customer, so callers check it for null first, as onDelete does.
     */
    private void removeCreditCard(String creditCardId) {
        creditcardRequester.deleteCreditcard(customer.getId(), creditCardId);
    }

    /**
     * basketId is null when the fragment was created without BASKET_ARG.
     */
    private void requestPayments(String customerId) {
        creditcardRequester.getCreditcards(customerId, basketId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_list, container, false);
        ButterKnife.bind(this, view);

        ApiGee apigee = MLApplication.get().coreComponent().apigee();
        creditcardRequester = new CreditcardRequester(apigee);

        initProgressDialogFragment();

        // Falls back to null when the argument is absent.
        basketId = this.getArguments().containsKey(BASKET_ARG) ? this.getArguments().getString(BASKET_ARG) : null;
        isEditPayment = this.getArguments().getBoolean(IS_EDIT_PAYMENT, false);
        TrackerManager.getInstance().trackScreen(getActivity(), isEditPayment ? "Forma de pagamento" : "Pagamento");
        // May be null; loadPaymentTypes and onDelete then skip their requests.
        customer = UserManager.instance().getCurrentUser().getCustomer();
        // Must exist before setupRecyclerView, because the adapter is built around this list.
        creditCards = new ArrayList<>();
        setupRecyclerView();

        // Shown before the request so that the success or error handler can hide it again through
        // hideLoadingIfNeeded.
        showLoading();
        loadPaymentTypes();

        return view;
    }

    private void setupRecyclerView() {
        adapter = new PaymentsListAdapter(getActivity(), creditCards, this);
        // Pre-highlights a card stored on MLApplication by an earlier selection, only when that
        // card has an id.
        if (MLApplication.getSelectedCard() != null && MLApplication.getSelectedCard().getId() != null) {
            adapter.setIdSelected(MLApplication.getSelectedCard().getId());
        }
        recyclerView.setAdapter(adapter);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        PaymentsDecoration decoration = new PaymentsDecoration(getContext());

        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(decoration);
    }

    private void loadPaymentTypes() {
        if (customer != null) {
            requestPayments(customer.getId());
        }
    }

    /**
     * Called by the adapter's card menu; the outcome comes back as OnDeleteCreditcardSuccess or
     * OnDeleteCreditcardError.
     */
    @Override
    public void onDelete(CreditCard creditCard) {
        if (customer != null) {
            removeCreditCard(creditCard.getId());
        }
    }

    @Override
    public String toString() {
        return PaymentListFragment.TAG;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 222 is the request code used for CardAddActivity in onClick; a result with no data is
        // ignored.
        if (requestCode == 222 && data != null) {
            // Both extras are cast directly, so the returned intent is expected to carry a
            // CreditCard under "card" and a PaymentMethod under "payment_type".
            CreditCard creditCard = (CreditCard) data.getSerializableExtra("card");
            PaymentMethod paymentMethod = (PaymentMethod) data.getSerializableExtra("payment_type");

            //need do it see if appeared the new card add
            loadPaymentTypes();

            // The new card is selected only when it is available and its payment method is valid;
            // the event is sticky, so later subscribers still receive it. In edit mode the
            // activity then closes.
            if (creditCard.isAvailable() && paymentMethod.isValid()) {
                EventBus.getDefault().postSticky(new OnPaymentSelected(creditCard, paymentMethod.getId()));
                if (isEditPayment) getActivity().finish();
            } else {
                Toast.makeText(getContext(), "Você adicionou um cartão inválido para este pedido, por favor selecione um tipo de pagamento", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Rows carry their adapter position as an Integer tag, and views without a tag are
        // ignored.
        if (v.getTag() != null) {
            int position = (int) v.getTag();
            PaymentListItem item = adapter.getItemAt(position);
            String trackerAction = "Pagamento";
            String trackerLabel = "Selecionar forma de pagamento";
            // Analytics action and label change in edit mode; the event value is the card issuer,
            // "Boleto" or "Paypal".
            if (isEditPayment) {
                trackerAction = "Checkout_Revisão do Pedido";
                trackerLabel = "Alterar forma de pagamento";
            }
            switch (item.getType()) {
                case SAVED_CREDITCARD:
                    CreditCard creditCard = ((PaymentListItemSavedCard) item).getCreditCard();
                    // Taps on unavailable cards do nothing.
                    if (creditCard.isAvailable()) {
                        TrackerManager.getInstance().trackEvent(getActivity(), trackerAction, trackerLabel, creditCard.getCardIssuer());
                        adapter.setIdSelected(creditCard.getId());
                        // Stored on MLApplication so setupRecyclerView highlights this card the
                        // next time the list is built.
                        MLApplication.setSelectedCard(creditCard);
                        // Unlike the add-card path in onActivityResult, this event carries only
                        // the card and no payment method id.
                        EventBus.getDefault().postSticky(new OnPaymentSelected(creditCard));
                    }
                    break;
                case BANKSLIP:
                    // Taps are ignored while the adapter marks bank slip as invalid, and the same
                    // holds for PayPal below.
                    if (adapter.isBankslipValid) {
                        TrackerManager.getInstance().trackEvent(getActivity(), trackerAction, trackerLabel, "Boleto");
                        // Bank slip and PayPal record the type id at application level, as a
                        // saved card records the card.
                        MLApplication.setSelectedPaymentTypeId(BOLETO_TYPE_ID);
                        EventBus.getDefault().postSticky(new OnPaymentSelected(BOLETO_TYPE_ID));
                    }
                    break;
                case PAYPAL:
                    if (adapter.isPaypalValid) {
                        TrackerManager.getInstance().trackEvent(getActivity(), trackerAction, trackerLabel, "Paypal");
                        MLApplication.setSelectedPaymentTypeId(PAYPAL_TYPE_ID);
                        EventBus.getDefault().postSticky(new OnPaymentSelected(PAYPAL_TYPE_ID));
                    }
                    break;
                // Any item type other than the three above opens the add-card screen; its result
                // comes back to onActivityResult.
                default:
                    Intent addCardIntent = new Intent(getContext(), CardAddActivity.class);
                    startActivityForResult(addCardIntent, 222);
                    break;
            }
        }
    }

    /**
     * Prepares the dialog with the loading_customer text but does not show it, so it must run
     * before showLoading.
     */
    private void initProgressDialogFragment() {
        isLoading = false;
        String text = getString(R.string.loading_customer);
        progressDialogFragment = ProgressDialogFragment.newInstance(text);
    }

    /**
     * The inherited loadingView is preferred; the dialog is the fallback, shown at most once until
     * it is hidden.
     */
    private void showLoading() {
        if (loadingView != null) {
            loadingView.showLoadingContent();
        } else if (!isLoading) {
            isLoading = true;
            progressDialogFragment.show(getFragmentManager(), ProgressDialogFragment.DIALOG_TAG);
        }
    }

    /**
     * dismissAllowingStateLoss avoids an IllegalStateException if an event arrives after the
     * instance state has been saved; isLoading is reset only when the dialog is actually added.
     */
    private void hideLoadingIfNeeded() {
        if (loadingView != null) {
            loadingView.hideLoading();
        } else if (progressDialogFragment != null && progressDialogFragment.isAdded()) {
            isLoading = false;
            progressDialogFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the onEvent handlers below receive events only
        // while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Reloads the list after a deletion; the card-list handlers then hide any loading indicator.
     */
    public void onEvent(OnDeleteCreditcardSuccess event) {
        Toast.makeText(getActivity(), getResources().getString(R.string.card_remove_success), Toast.LENGTH_LONG).show();
        requestPayments(customer.getId());
    }

    public void onEvent(OnDeleteCreditcardError event) {
        Toast.makeText(getActivity(), getResources().getString(R.string.card_remove_error), Toast.LENGTH_LONG).show();
        hideLoadingIfNeeded();
    }

    /**
     * Replaces the list contents with the fetched cards, pushes them to the adapter and redraws.
     */
    public void onEvent(OnGetCreditcardSuccess event) {
        creditCards.clear();
        creditCards.addAll(event.getCreditCards());
        adapter.setupItems(creditCards);
        adapter.notifyDataSetChanged();
        hideLoadingIfNeeded();
    }

    public void onEvent(OnGetCreditcardError event) {
        // A 404 is treated as the customer having no saved cards, which empties the list and shows
        // a message; any other error keeps the current list. Loading is hidden in both cases.
        if (event.getError() != null && event.getError().getCode() == 404) {
            creditCards.clear();
            adapter.setupItems(creditCards);
            adapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), R.string.my_creditcards_not_found, Toast.LENGTH_LONG).show();
        }
        hideLoadingIfNeeded();
    }
}

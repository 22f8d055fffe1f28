/*
 * Hosts the checkout review step: a RecyclerView driven by CheckoutReviewAdapter over a list of
 * ReviewCheckoutViewModel items. Callers create it with newInstance, then hand it the list and a
 * scroll position through setReviewCheckoutAndInitialize. The adapter is built from those fields
 * in onViewCreated. After that the fragment reaches into the adapter's card holder to read the
 * CVV, show or clear error styling on the CVV and installments, and scroll to an item. Most of
 * these calls skip quietly when the adapter or holder is absent.
 */
package com.brasanor.mlapp.features.checkout.review.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.features.checkout.review.presentation.models.ReviewCheckoutViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.PaymentInstallmentsViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.PaymentMethodViewModel;
import com.brasanor.mlapp.legacy.bean.CreditCard;
import com.brasanor.mlapp.legacy.events.OnShowInstallmentsEvent;
import com.brasanor.mlapp.legacy.ui.fragments.CheckoutBaseFragment;
import com.brasanor.mlapp.legacy.ui.fragments.CheckoutStepsEnum;
import com.brasanor.mlapp.utils.Preconditions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ReviewPurchaseFragment extends CheckoutBaseFragment implements View.OnFocusChangeListener {

    private static final String ARGUMENT_OPEN_CREDITCARD = "argument.opencreditcard";
    public static final String SHOWS_VOUCHER = "showsVoucher";
    public static final String IS_ONE_CLICK = "isOneClick";

    private CreditCard opencreditCard;
    private boolean showsVoucher;
    private boolean isOneClick;

    @Bind(R.id.recycler_review)
    RecyclerView recyclerView;

    private List<ReviewCheckoutViewModel> listReview = new ArrayList<>();
    private CheckoutReviewAdapter reviewAdapter;
    private PaymentMethodViewModel paymentMethodViewModel;
    private int previousPosition;
    private LinearLayoutManager manager;

    public void setStep(CheckoutStepsEnum step) {
        this.fragmentStep = step;
    }

    public ReviewPurchaseFragment() {
    }

    /**
     * Putting both flags in the arguments bundle lets onCreate read them back, including after the
     * system re-creates the fragment.
     */
    public static ReviewPurchaseFragment newInstance(boolean showsVoucher, boolean isOneClick) {
        ReviewPurchaseFragment fragment = new ReviewPurchaseFragment();
        Bundle args = new Bundle();
        args.putBoolean(SHOWS_VOUCHER, showsVoucher);
        args.putBoolean(IS_ONE_CLICK, isOneClick);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all three fields keep their defaults: a null card and both flags
        // false. A missing boolean key also reads as false.
        if (getArguments() != null) {
            opencreditCard = (CreditCard) getArguments().getSerializable(ARGUMENT_OPEN_CREDITCARD);
            showsVoucher = getArguments().getBoolean(SHOWS_VOUCHER);
            isOneClick = getArguments().getBoolean(IS_ONE_CLICK);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review_order, container, false);
        ButterKnife.bind(this, view);

        enableContinueButton(true);
        TrackerManager.getInstance().trackScreen(getActivity(), "Revisão do pedido");

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_review);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupRecycler needs recyclerView, which onCreateView has already bound. It takes
        // listReview and previousPosition as they are at this moment.
        setupRecycler();
        enableContinueButton(true);
    }

    /**
     * Values set after onViewCreated are not pushed into an adapter that setupRecycler has already
     * built. The list reaches the screen only when setupRecycler runs again.
     */
    public void setReviewCheckoutAndInitialize(int previousPosition, List<ReviewCheckoutViewModel> listReviewCheckout) {

        getPaymentMethod();
        this.previousPosition = previousPosition;
        this.listReview = listReviewCheckout;

    }

    private void setupRecycler() {

        manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        reviewAdapter = new CheckoutReviewAdapter(getActivity(), listReview, ReviewPurchaseFragment.this, showsVoucher, isOneClick);
        recyclerView.setAdapter(reviewAdapter);
        // The value from saveFirstVisiblePosition fits here, since both are adapter positions.
        recyclerView.scrollToPosition(previousPosition);
    }

    /* keeps the payment method item (view type 3) of the review list */
    private void getPaymentMethod() {
        // On a null or empty list the loop is skipped and paymentMethodViewModel keeps its earlier
        // value. If several items have type 3, the last one wins.
        if (!Preconditions.isNullOrEmpty(listReview)) {
            for (ReviewCheckoutViewModel reviewCheckoutViewModel : listReview) {

                if (reviewCheckoutViewModel.viewType() == 3) {
                    paymentMethodViewModel = (PaymentMethodViewModel) reviewCheckoutViewModel;
                }
            }
        }
    }

    /**
     * Returns the raw, untrimmed CVV text, or null when the adapter or its card holder does not
     * exist yet.
     */
    public String providedVerificationCode() {
        return reviewAdapter != null && reviewAdapter.getCardViewHolder() != null
                    ? reviewAdapter.getCardViewHolder().getEditCVV().getText().toString()
                    : null;
    }

    public void enableContinueButton(boolean enable) {
        if (reviewAdapter != null) {
            reviewAdapter.enableContinue(enable);
        }
    }

    /**
     * There is no null check, so setupRecycler must have run. The plan is stored in the adapter
     * first, then every row is rebound so bound holders can pick it up.
     */
    public void notifyAdapterDataSetChanged(PaymentInstallmentsViewModel installments) {
        reviewAdapter.setSelectedPlan(installments);
        reviewAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike providedVerificationCode, this trims the CVV and does no null checks, so the adapter
     * and its card holder must exist.
     */
    public String getCvv(){
        return reviewAdapter.getCardViewHolder().getEditCVV().getText().toString().trim();
    }

    public void notifyErrorEmptyCVV() {

        if(reviewAdapter != null && reviewAdapter.getCardViewHolder() != null && reviewAdapter.getCardViewHolder().getInputLayoutCVV() != null){
            TextInputLayout textInputLayout = reviewAdapter.getCardViewHolder().getInputLayoutCVV();
            textInputLayout.setErrorEnabled(true);
            // A blank message turns on the error styling without showing readable text under the
            // field.
            textInputLayout.setError("  ");

            EditText inputCVV = reviewAdapter.getCardViewHolder().getEditCVV();
            // Focus moves to the CVV field and the soft keyboard is forced open so the user can
            // type right away.
            inputCVV.requestFocus();

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void notifyErrorEmptyInstallments(boolean showsBottomSheet) {

        if(reviewAdapter != null && reviewAdapter.getCardViewHolder() != null && reviewAdapter.getCardViewHolder().getTextInstallments() != null){
            reviewAdapter.getCardViewHolder().getTextInstallments().setTextColor(ContextCompat.getColor(getActivity(), R.color.cinnabar));

            if(showsBottomSheet) {
                // The event is sticky, so EventBus keeps it for subscribers that register after it
                // is posted. It carries the card's payment view model.
                EventBus.getDefault().postSticky(new OnShowInstallmentsEvent(reviewAdapter.getCardViewHolder().getCreditCardPaymentViewModel()));
            }
        }
    }

    public void hideErrorEmptyCVV() {

        if(reviewAdapter != null && reviewAdapter.getCardViewHolder() != null && reviewAdapter.getCardViewHolder().getInputLayoutCVV() != null){
            TextInputLayout textInputLayout = reviewAdapter.getCardViewHolder().getInputLayoutCVV();
            textInputLayout.setError(null);
            textInputLayout.setErrorEnabled(false);
        }
    }

    public void hideErrorEmptyInstallments() {

        if(reviewAdapter != null && reviewAdapter.getCardViewHolder() != null && reviewAdapter.getCardViewHolder().getTextInstallments() != null) {
            reviewAdapter.getCardViewHolder().getTextInstallments().setTextColor(ContextCompat.getColor(getActivity(), R.color.lochmara));
        }
    }


    public void scrollToErrorPosition(int position, boolean isOnlyPaymentEmpty) {
        if (recyclerView != null) {
            // When only the payment is missing, the target shifts one row down: position 4 scrolls
            // to 5, otherwise to 4.
            recyclerView.scrollToPosition(isOnlyPaymentEmpty ? position + 1 : position);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Fires on every focus change, whether focus is gained or lost, because neither v nor
        // hasFocus is checked.
        TrackerManager.getInstance().trackEvent(getActivity(), "Checkout_Revisão do Pedido", "Preenchimento", "código segurança");
    }

    public int saveFirstVisiblePosition(){
        // Returns 0 before setupRecycler has run. Otherwise it returns the first visible index,
        // which LinearLayoutManager gives as -1 when no item is visible.
        return manager == null ? 0 : manager.findFirstVisibleItemPosition();
    }
}

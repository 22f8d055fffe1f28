/*
 * Lists the current customer's saved credit cards and lets the user add a card, make one the
 * default, or delete one. Each action is sent through CreditcardRequester. Results come back as
 * EventBus events, which this fragment receives between onStart and onStop through its onEvent
 * methods. Loading uses one progress dialog guarded by isLoading: showLoading opens it and the
 * error handlers close it. Set-default and delete successes both trigger a fresh list request. A
 * network error replaces the list with a retry frame.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.Customer;
import com.brasanor.mlapp.legacy.bean.CreditCard;
import com.brasanor.mlapp.legacy.events.OnDeleteCreditcardError;
import com.brasanor.mlapp.legacy.events.OnDeleteCreditcardSuccess;
import com.brasanor.mlapp.legacy.events.OnGetCreditcardError;
import com.brasanor.mlapp.legacy.events.OnGetCreditcardSuccess;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnSetDefaultCreditcardError;
import com.brasanor.mlapp.legacy.events.OnSetDefaultCreditcardSuccess;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.ui.activities.CardAddActivity;
import com.brasanor.mlapp.legacy.ui.adapters.MyCreditCardListAdapter;
import com.brasanor.mlapp.legacy.util.Utils;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.requesters.CreditcardRequester;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyCreditcardsFragment extends Fragment {
    private static final String ARG_CUSTOMER = "customer";

    private ProgressDialogFragment progressDialogFragment;
    private MyCreditCardListAdapter creditCardAdapter;
    /**
     * Created in onCreateView, and every request method needs it to be set first.
     */
    CreditcardRequester creditcardRequester;

    private CardActionListener cardActionListener;
    private Customer customer;
    /**
     * True from showLoading until hideLoadingIfNeeded, which stops the same dialog from being
     * shown twice while a request runs.
     */
    private boolean isLoading;

    private List<CreditCard> creditcards;

    @Bind(R.id.floating_action_button) FloatingActionButton buttonAdd;
    @Bind(R.id.my_cards_listview) ListView listView;
    @Bind(R.id.connection_error_view) FrameLayout frameConnectionError;

    /**
     * Handles the adapter's delete action for a single card row.
     */
    class CardActionListener implements MyCreditCardListAdapter.CardMoreActionListener {

        @Override public void onDelete(CreditCard bean) {
            TrackerManager.getInstance().trackEvent(getActivity(), "Seu Espaço - Cartões de Crédito", "tap", "excluir",
                    null);

            // Ignores the action when either the customer or the card is missing. A delete shows
            // no loading dialog, and its result handlers take over from here.
            if (customer != null && bean != null) {
                removeCreditCard(bean.getId());
            }
        }
    }

    public MyCreditcardsFragment() {
    }

    public static MyCreditcardsFragment newInstance() {
        MyCreditcardsFragment fragment = new MyCreditcardsFragment();

        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_creditcards, container, false);
        // Binding has to come before any use of the bound views below.
        ButterKnife.bind(this, view);

        ApiGee apigee = MLApplication.get().coreComponent().apigee();
        creditcardRequester = new CreditcardRequester(apigee);

        // Starts in the normal state, with the error frame hidden and the list and add button
        // shown.
        frameConnectionError.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        buttonAdd.setVisibility(View.VISIBLE);

        Drawable drawable = getResources().getDrawable(R.drawable.add_icon);
        buttonAdd.setImageDrawable(drawable);
        buttonAdd.setBackgroundTintList(ColorStateList.valueOf(Utils.getColorAccentFromTheme()));
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                TrackerManager.getInstance()
                        .trackEvent(getActivity(), "Seu Espaço - Cartões de Crédito", "adicionar novo cartão", "");

                Intent intent = new Intent(getActivity(), CardAddActivity.class);
                intent.putExtra(ARG_CUSTOMER, customer);
                intent.putExtra("save_card", true);
                // Request code 222 is never checked, because onActivityResult reloads the list for
                // any result.
                startActivityForResult(intent, 222);
                getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            }
        });

        // customer must be set before requestPayments below and before any click, since both read
        // customer.getId().
        customer = UserManager.instance().getCurrentUser().getCustomer();

        // Creates the dialog once for each view and resets isLoading, so the flag matches a dialog
        // that has never been shown.
        initProgressDialogFragment();

        creditcards = new ArrayList<>();
        cardActionListener = new CardActionListener();
        creditCardAdapter = new MyCreditCardListAdapter(getActivity(), creditcards, cardActionListener);
        listView.setAdapter(creditCardAdapter);

        // Tapping a card makes it the default one
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row i maps straight to creditcards.get(i), so this list must stay in the same
                // order as the adapter's rows.
                CreditCard creditCard = creditcards.get(i);

                setDefault(creditCard.getId());
            }
        });

        // The first load is sent from onCreateView, which runs before onStart registers this
        // fragment for the result events.
        requestPayments(customer.getId());

        return view;
    }

    private void requestPayments(String customerId) {
        showLoading();

        creditcardRequester.getCreditcards(customerId, null);
    }

    private void setDefault(String creditcardid) {
        showLoading();
        creditcardRequester.setDefault(customer.getId(), creditcardid);
    }

    private void removeCreditCard(String creditCard) {
        // Unlike setDefault, deleting a card does not open the loading dialog.
        creditcardRequester.deleteCreditcard(customer.getId(), creditCard);
    }

    private void initProgressDialogFragment() {
        isLoading = false;
        String message = getString(R.string.loading_customer);
        progressDialogFragment = ProgressDialogFragment.newInstance(message);
    }

    private void showLoading() {
        // A repeat call while loading shows nothing new, but the request is still sent. For
        // example, tapping two cards quickly sends two setDefault requests and shows one dialog.
        if (isLoading) {
            return;
        }
        isLoading = true;

        progressDialogFragment.show(getFragmentManager(), ProgressDialogFragment.DIALOG_TAG);
    }

    private void hideLoadingIfNeeded() {
        // The flag is cleared even when the dialog isn't attached, so the next showLoading can
        // open it again.
        isLoading = false;
        if (progressDialogFragment == null || !progressDialogFragment.isAdded()) {
            return;
        }
        progressDialogFragment.dismissAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for every request and result code, including a cancelled add.
        requestPayments(customer.getId());
        super.onActivityResult(requestCode, resultCode, data);
    }

    /******************EVENTS******************/

    public void onEvent(OnGetCreditcardSuccess event) {
        listView.setVisibility(View.VISIBLE);
        buttonAdd.setVisibility(View.VISIBLE);
        // The list is replaced rather than merged, so after a reload it holds exactly the returned
        // cards.
        creditcards.clear();
        creditcards.addAll(event.getCreditCards());
        creditCardAdapter.notifyDataSetChanged();

        hideLoadingIfNeeded();
    }

    public void onEvent(OnGetCreditcardError event) {
        // Only a 404 error shows a toast; any other error just closes the dialog.
        if (event.getError() != null && event.getError().getCode() == 404) {
            Toast.makeText(getActivity(), R.string.my_creditcards_not_found, Toast.LENGTH_LONG).show();
        }

        hideLoadingIfNeeded();
    }

    public void onEvent(OnSetDefaultCreditcardSuccess event) {
        // Closing first clears isLoading, so the reload in requestPayments opens the dialog again.
        hideLoadingIfNeeded();
        requestPayments(customer.getId());
    }

    public void onEvent(OnSetDefaultCreditcardError error) {
        Toast.makeText(getActivity(),
                getResources().getString(R.string.card_set_default_error),
                Toast.LENGTH_LONG).show();
        hideLoadingIfNeeded();
    }

    public void onEvent(OnDeleteCreditcardSuccess event) {
        Toast.makeText(getActivity(),
                getResources().getString(R.string.card_remove_success),
                Toast.LENGTH_LONG).show();
        // The loading dialog first appears here for a delete, through requestPayments.
        requestPayments(customer.getId());
    }

    public void onEvent(OnDeleteCreditcardError event) {
        Toast.makeText(getActivity(),
                getResources().getString(R.string.card_remove_error),
                Toast.LENGTH_LONG).show();
        hideLoadingIfNeeded();
    }

    @Override public void onStart() {
        super.onStart();
        // Events are delivered only while the fragment is registered, so results that arrive while
        // it is stopped are not handled.
        EventBus.getDefault().register(this);
    }

    @Override public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Resets isLoading and closes the dialog, so a retry can call showLoading and show it again.
     */
    public void onEvent(OnNetworkError event) {
        hideLoadingIfNeeded();
        // The retry frame takes the place of the list and the add button until onTryAgain runs.
        frameConnectionError.setVisibility(View.VISIBLE);

        listView.setVisibility(View.GONE);
        buttonAdd.setVisibility(View.GONE);
    }

    @OnClick(R.id.image_try)
    void onTryAgain(View v) {
        frameConnectionError.setVisibility(View.GONE);

        // The list and add button stay hidden until OnGetCreditcardSuccess makes them visible
        // again.
        requestPayments(customer.getId());
    }
}

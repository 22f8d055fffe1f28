/*
 * Shows the signed-in customer's saved addresses and lets the user pick one, add a new one, edit
 * it, delete it or make it the default. Requests go out through `AddressRequester`, and the
 * results return as EventBus events handled by the `onEvent` methods, which receive them only
 * between `onStart` and `onStop`. Each request shows a loading indicator that the matching event
 * handler hides. After a successful change the list is reloaded. A `GoogleApiClient` started in
 * `onCreateView` records the device's last location in `MLApplication.location`, and it is torn
 * down in `onDestroyView`.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.Customer;
import com.brasanor.mlapp.legacy.bean.Address;
import com.brasanor.mlapp.legacy.events.OnAddressSelected;
import com.brasanor.mlapp.legacy.events.OnDeleteAddressError;
import com.brasanor.mlapp.legacy.events.OnDeleteAddressSuccess;
import com.brasanor.mlapp.legacy.events.OnGetAddressesError;
import com.brasanor.mlapp.legacy.events.OnGetAddressesSuccess;
import com.brasanor.mlapp.legacy.events.OnSetDefaultAddressError;
import com.brasanor.mlapp.legacy.events.OnSetDefaultAddressSuccess;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.ui.activities.EditAddressActivity;
import com.brasanor.mlapp.legacy.ui.adapters.AddressListAdapter;
import com.brasanor.mlapp.legacy.util.Utils;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.requesters.AddressRequester;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressListFragment extends CheckoutBaseFragment implements
        AddressListAdapter.AddressMoreActionListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * `TAG` is also what `toString` returns.
     */
    public static final String TAG = "ENTREGA";
    private static String CUSTOMER_ID = "customer";
    /**
     * Argument keys are written by `newInstance` and read back in `onCreateView`. A key that is
     * absent leaves `myAccount` false and `selectedAddress` null.
     */
    private static String ZIPCODE = "zipcode";
    private static String MYACCOUNT = "myaccount";
    private static String ADDRESS = "address";
    /**
     * This request code is used for adding an address, and editing uses 111. `onActivityResult`
     * checks neither code and reloads in every case.
     */
    private static int REQUEST_CODE = 444;
    @Bind(R.id.list_addresses)
    ListView listView;
    @Bind(R.id.floating_action_button)
    FloatingActionButton fabAdd;
    @Bind(R.id.txt_empty_state)
    TextView emptyStateLabel;
    private AddressListAdapter adapter;
    /**
     * This list object is shared with the adapter. Handlers refill it in place with clear and
     * addAll rather than replacing it, so the adapter keeps seeing the current data.
     */
    private List<Address> addresses;
    private Customer customer;

    private GoogleApiClient mGoogleApiClient;
    private Address selectedAddress;
    /**
     * `myAccount` decides what tapping a row does. When true, the tap sets the server default;
     * when false, it reports a checkout selection.
     */
    private boolean myAccount;
    /**
     * `isLoading` keeps the progress dialog from being shown twice before it is dismissed.
     */
    private boolean isLoading;
    private ProgressDialogFragment progressDialogFragment;

    public AddressListFragment() {

    }

    AddressRequester addressRequester;

    /**
     * The fragment step is set on the instance directly rather than stored in the arguments
     * bundle.
     */
    public static AddressListFragment newInstance(String zipcode, boolean myAccount, Address selectedAddress) {
        AddressListFragment fragment = new AddressListFragment();
        Bundle args = new Bundle();
        args.putString(ZIPCODE, zipcode);
        args.putBoolean(MYACCOUNT, myAccount);
        args.putSerializable(ADDRESS, selectedAddress);
        fragment.setArguments(args);
        fragment.setStep(CheckoutStepsEnum.ADDRESS);
        return fragment;
    }

    public void setStep(CheckoutStepsEnum step) {
        this.fragmentStep = step;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_address_list, container, false);

        // Binding has to happen first, because every line below touches `listView`, `fabAdd` or
        // `emptyStateLabel`.
        ButterKnife.bind(this, v);

        // The requester must exist before `loadAddresses` runs further down.
        ApiGee apigee = MLApplication.get().coreComponent().apigee();
        addressRequester = new AddressRequester(apigee);

        initProgressDialogFragment();

        Drawable drawable = getResources().getDrawable(R.drawable.add_icon);
        // If `getCustomer` returns null, `loadAddresses` and `onDelete` quietly skip their
        // requests, and the list stays empty.
        customer = UserManager.instance().getCurrentUser().getCustomer();

        if (getArguments().containsKey(MYACCOUNT)) {
            myAccount = getArguments().getBoolean(MYACCOUNT);
        }

        if (getArguments().containsKey(ADDRESS)) {
            selectedAddress = (Address) getArguments().getSerializable(ADDRESS);
        }

        fabAdd.setImageDrawable(drawable);
        fabAdd.setBackgroundTintList(ColorStateList.valueOf(Utils.getColorAccentFromTheme()));
        addresses = new ArrayList<>();
        adapter = new AddressListAdapter(getActivity(), addresses, this);
        // The preselected address is highlighted only in checkout mode. In my-account mode the
        // highlight follows the tapped row.
        if (!myAccount && selectedAddress != null) adapter.setIdSelected(selectedAddress.getId());

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TrackerManager.getInstance().trackEvent(getActivity(), "Lista de endereços",
                        "Endereço cadastrado", "Selecionou");
                // The row is highlighted at once, before any server reply.
                adapter.setIdSelected(addresses.get(position).getId());
                selectedAddress = addresses.get(position);
                if (myAccount) {
                    setDefault(selectedAddress.getId());
                } else {
                    // A sticky post keeps the latest selection on the bus, so a subscriber that
                    // registers later still receives it.
                    EventBus.getDefault().postSticky(new OnAddressSelected(selectedAddress));
                }
            }
        });

        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackerManager.getInstance().trackEvent(getActivity(), "Lista de endereços",
                        "Novo endereço de entrega", "Cadastrar");
                Intent intent = new Intent(getActivity(), EditAddressActivity.class);
                intent.putExtra("customer", customer);
                // `first` is true when no addresses are loaded yet. For example, with 0 saved
                // addresses the new one is flagged as the first.
                intent.putExtra("first", (addresses.size() == 0));
                AddressListFragment.this.startActivityForResult(intent, REQUEST_CODE);
                getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            }
        });

        // The addresses arrive later through `onEvent(OnGetAddressesSuccess)` or
        // `onEvent(OnGetAddressesError)`.
        loadAddresses();

        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        // `connect` returns before a connection exists. The location is stored later in one of the
        // three connection callbacks.
        mGoogleApiClient.connect();

        return v;
    }

    /**
     * With no customer, no loading indicator is shown, and no events will arrive to hide one.
     */
    private void loadAddresses() {
        if (customer != null) {
            showLoading();
            requestAddresses(customer.getId());
        }
    }

    private void requestAddresses(String customerId) {
        addressRequester.getAddresses(customerId);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public String toString() {
        return TAG;
    }

    @Override
    public void onEdit(Address address) {
        Intent intent = new Intent(getActivity(), EditAddressActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("customer", customer);
        // Here `first` is true only when the list holds exactly one address, meaning the user is
        // editing their only address.
        intent.putExtra("first", (addresses.size() == 1));
        // The result is handled by `onActivityResult`, which reloads whether the user saved or
        // cancelled.
        startActivityForResult(intent, 111);
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    @Override
    public void onDelete(Address address) {
        if (customer != null) {
            removeAddress(customer.getId(), address.getId());
        }
    }

    private void removeAddress(String customerId, String addressId) {
        showLoading();
        addressRequester.deleteAddress(customerId, addressId);
    }

    private void setDefault(String addressId) {
        showLoading();
        // The customer id is read again from `UserManager` instead of the `customer` field.
        addressRequester.setDefault(UserManager.instance().getCurrentUser().getCustomer().getId(), addressId);
    }


    @Override
    public void onConnected(Bundle bundle) {
        setLocation();
    }

    /**
     * All three callbacks update the last location, even after suspension or failure, so
     * MLApplication.location may be set to null.
     */
    @Override
    public void onConnectionSuspended(int i) {
        setLocation();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        setLocation();
    }

    private void setLocation() {
        MLApplication.location = mGoogleApiClient.isConnected()
                ? LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient) : null;
    }

    private void initProgressDialogFragment() {
        // Each `onCreateView` builds a fresh dialog and resets `isLoading`, so a previous view's
        // state does not carry over.
        isLoading = false;
        String message = getString(R.string.loading_customer);
        progressDialogFragment = ProgressDialogFragment.newInstance(message);

    }

    /**
     * The base class's `loadingView` takes priority when present. The dialog is only the fallback.
     */
    private void showLoading() {
        if (loadingView != null) {
            loadingView.showLoadingContent();
        } else {
            if (!isLoading) {
                isLoading = true;
                progressDialogFragment.show(getFragmentManager(), ProgressDialogFragment.DIALOG_TAG);
            }
        }
    }

    private void hideLoadingIfNeeded() {
        if (loadingView != null) {
            loadingView.hideLoading();
        } else {
            // The `isAdded` check skips a dialog that was never shown. `dismissAllowingStateLoss`
            // avoids an exception when the fragment state is already saved.
            if (progressDialogFragment != null && progressDialogFragment.isAdded()) {
                isLoading = false;
                progressDialogFragment.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from `EditAddressActivity`, whether add or edit, saved or cancelled, triggers
        // a fresh load.
        loadAddresses();
    }

    @SuppressWarnings("unused")
    public void onEvent(OnDeleteAddressSuccess event) {
        hideLoadingIfNeeded();
        Toast.makeText(getActivity(), getResources().getString(R.string.address_remove_success), Toast.LENGTH_LONG).show();
        // Reloading shows the loading indicator again right after hiding it, until the new list
        // arrives.
        loadAddresses();
    }

    @SuppressWarnings("unused")
    public void onEvent(OnDeleteAddressError event) {
        Toast.makeText(getActivity(), getResources().getString(R.string.address_remove_error), Toast.LENGTH_LONG).show();
        hideLoadingIfNeeded();
    }

    @SuppressWarnings("unused")
    public void onEvent(OnSetDefaultAddressSuccess event) {
        hideLoadingIfNeeded();
        Toast.makeText(getActivity(), getResources().getString(R.string.address_set_default_success), Toast.LENGTH_LONG).show();
        loadAddresses();
    }

    @SuppressWarnings("unused")
    public void onEvent(OnSetDefaultAddressError event) {
        Toast.makeText(getActivity(), getResources().getString(R.string.address_set_default_error), Toast.LENGTH_LONG).show();
        hideLoadingIfNeeded();
    }

    @SuppressWarnings("unused")
    public void onEvent(OnGetAddressesSuccess event) {
        emptyStateLabel.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        addresses.clear();
        // The list contents are replaced, not appended to, so a reload never duplicates rows.
        addresses.addAll(event.getAddresses());
        adapter.notifyDataSetChanged();
        hideLoadingIfNeeded();
    }

    @SuppressWarnings("unused")
    public void onEvent(OnGetAddressesError event) {
        // An error hides the list and shows the label.
        emptyStateLabel.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        hideLoadingIfNeeded();
        try {
            // The error text is parsed as JSON. If it is not JSON, the label stays visible with
            // whatever text it already had.
            JSONObject json = new JSONObject(event.getError());

            // `optInt` gives 0 when `code` is missing, so any body without code 404 falls to the
            // second message.
            if (json.optInt("code") == 404) {
                emptyStateLabel.setText(R.string.address_request_error_toast);
            } else {
                emptyStateLabel.setText(R.string.address_request_no_address);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only while the fragment is started, so replies that arrive while it
        // is stopped are not handled here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering the ListView makes long-pressing a row open the menu built in
        // `onCreateContextMenu`, with the row position held in its `AdapterContextMenuInfo`.
        registerForContextMenu(listView);
    }

    @Override
    public void onDestroyView() {
        if (mGoogleApiClient != null) {
            // The callbacks are unregistered before disconnecting, so this fragment writes no more
            // locations once its view is gone.
            mGoogleApiClient.unregisterConnectionCallbacks(this);
            mGoogleApiClient.unregisterConnectionFailedListener(this);
            if (mGoogleApiClient.isConnected()) {
                mGoogleApiClient.disconnect();
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.menu_context_address_list, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The cast holds because the only view registered for a context menu is the ListView,
        // whose menu info carries the row position.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        Address address = adapter.getItem(info.position);
        switch (item.getItemId()) {
            case R.id.menu_context_default_address:
                setDefault(address.getId());
                // The highlight changes before the server confirms. The reload on success then
                // replaces the list from the server.
                adapter.setIdSelected(address.getId());
                break;
            case R.id.menu_context_edit_address:
                onEdit(address);
                break;
            case R.id.menu_context_delete_address:
                onDelete(address);
                break;
        }

        return super.onContextItemSelected(item);
    }
}

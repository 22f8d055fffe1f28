/*
 * Lets a customer set a billing address by looking up a postal code or by reverse-geocoding the
 * stored device location, then filling in the remaining fields and submitting them. A lookup goes
 * through AddressRequester, and its outcome returns as an EventBus event; onEvent then copies the
 * result into the shared customer object and calls loadCustomerFields to switch from the search
 * view to the edit view. Continue runs checkFields, which copies visible inputs into customer,
 * then sends the billing update and saves customer locally. Events reach this fragment only
 * between onStart and onStop.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.Dialog;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.Customer;
import com.brasanor.mlapp.legacy.events.OnAddressFromZipcodeError;
import com.brasanor.mlapp.legacy.events.OnAddressFromZipcodeSuccess;
import com.brasanor.mlapp.legacy.events.OnBillingAddressAdded;
import com.brasanor.mlapp.legacy.events.OnGetCustomerError;
import com.brasanor.mlapp.legacy.events.OnGetCustomerSuccess;
import com.brasanor.mlapp.legacy.events.OnSaveBillingAddressError;
import com.brasanor.mlapp.legacy.events.OnSaveBillingAddressSuccess;
import com.brasanor.mlapp.legacy.storage.ApplicationStore;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.ui.activities.AddBillingAddressActivity;
import com.brasanor.mlapp.legacy.ui.activities.MyAddressesActivity;
import com.brasanor.mlapp.legacy.util.Intents;
import com.brasanor.mlapp.legacy.util.Mask;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.payloads.output.BillingAddressBody;
import com.brasanor.mlapp.networking.requesters.AddressRequester;
import com.brasanor.mlapp.networking.requesters.CustomerRequester;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Screen state is driven by the customer field: onEvent handlers and checkFields write to it, and
 * loadCustomerFields renders it.
 */
public class BillingAddressFragment extends CheckoutBaseFragment {

    /**
     * Returned by toString, so the fragment presents itself by this fixed label instead of the
     * default class-and-hash text.
     */
    private static final String TAG = "COBRANÇA";

    @Bind(R.id.button_continue)
    AppCompatButton buttonContinue;
    @Bind(R.id.zipcode_button)
    AppCompatTextView buttonZipcode;
    @Bind(R.id.my_location_button)
    ImageView imageMyLocation;
    @Bind(R.id.text_search_zipcode)
    EditText editZipcodeSearch;
    @Bind(R.id.edit_address)
    EditText editAddressCustomer;
    @Bind(R.id.edit_number)
    EditText editNumberCustomer;
    @Bind(R.id.edit_complement)
    EditText editComplementCustomer;
    @Bind(R.id.spinner_state)
    Spinner spinnerStateCustomer;
    @Bind(R.id.edit_city)
    EditText editCityCustomer;
    @Bind(R.id.edit_zipcode)
    EditText editZipcodeCustomer;
    @Bind(R.id.edit_village)
    EditText editVillageCustomer;
    @Bind(R.id.address_edit_zipcode)
    ImageView imageEditCustomer;
    @Bind(R.id.label_zipcode_fixed)
    AppCompatTextView labelZipcodeCustomer;
    @Bind(R.id.label_address)
    AppCompatTextView labelAddressCustomer;
    @Bind(R.id.label_city)
    AppCompatTextView labelCityCustomer;
    @Bind(R.id.label_village)
    AppCompatTextView labelVillageCustomer;
    @Bind(R.id.view_search)
    View viewSearch;
    @Bind(R.id.view_edit_zipcode)
    RelativeLayout viewEdit;
    @Bind(R.id.address_fields)
    View viewAddressFields;
    @Bind(R.id.progress_billing)
    ProgressBar progress;
    @Bind(R.id.main_content)
    RelativeLayout mainContent;

    /**
     * One instance is shared by the main location button and the dialog's location button, so both
     * geocoding paths end in the same zipcode request.
     */
    private AddressListener addressListener;
    /**
     * Working copy of the signed-in user's customer, taken once in onCreateView; lookup results
     * and field validation overwrite its address parts before it is sent and saved.
     */
    private Customer customer;
    private ProgressDialogFragment progressDialogFragment;
    /**
     * Keeps showLoading from showing the progress dialog a second time while it is already up;
     * hideLoadingIfNeeded clears it.
     */
    private boolean isLoading;

    /**
     * Calls on these requesters return nothing useful here: their outcomes arrive later as the
     * OnAddressFromZipcode, OnSaveBillingAddress and OnGetCustomer events handled below.
     */
    AddressRequester addressRequester;
    CustomerRequester customerRequester;

    /**
     * Callback that AsyncGeocoding uses to hand its geocoded Address, possibly null, back on the
     * main thread.
     */
    interface GeocoderAddressListener {
        public void onAddressSearched(Address googleAddress);
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay even
     * though newInstance is the usual entry point.
     */
    public BillingAddressFragment() {
    }

    public static BillingAddressFragment newInstance() {
        BillingAddressFragment fragment = new BillingAddressFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_billing_address, container, false);
        // Binding has to come first: every listener and visibility call below uses the @Bind
        // fields, which are null until this runs.
        ButterKnife.bind(this, view);
        ApiGee apigee = MLApplication.get().coreComponent().apigee();
        addressRequester = new AddressRequester(apigee);
        customerRequester = new CustomerRequester(apigee);

        // This assumes a signed-in user with a customer; the same object is later mutated by
        // events and passed to saveApplicationUser.
        customer = UserManager.instance().getCurrentUser().getCustomer();

        addressListener = new AddressListener();
        initProgressDialogFragment();

        buttonZipcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // The mask inserts a hyphen, so it is stripped before the request; for example
                // "12345-678" is sent as "12345678".
                requestZipcode(editZipcodeSearch.getText().toString().replace("-", ""));
            }
        });

        imageEditCustomer.setOnClickListener(v -> showZipcodeDialog());


        // The local save happens right after the update request is sent, without waiting for
        // OnSaveBillingAddressSuccess or Error.
        buttonContinue.setOnClickListener(v -> {
            if(checkFields()){
                updateBillingAddress();
                UserManager.instance().saveApplicationUser(customer);
            }
        });

        // Each tap starts a new task; its onPreExecute shows the loading indicator and
        // AddressListener hides it again.
        imageMyLocation.setOnClickListener(v -> new AsyncGeocoding(addressListener).execute());

        // Start in search mode: address fields and Continue stay hidden until a lookup result or a
        // loaded customer calls loadCustomerFields.
        viewEdit.setVisibility(View.GONE);
        viewSearch.setVisibility(View.VISIBLE);
        buttonContinue.setVisibility(View.GONE);
        labelAddressCustomer.setVisibility(View.GONE);

        // Both zipcode inputs share the same "#####-###" pattern, which is why every request path
        // below removes "-" first.
        TextWatcher zipCodeCustomerMask = Mask.insert("#####-###", editZipcodeCustomer);
        editZipcodeCustomer.addTextChangedListener(zipCodeCustomerMask);

        TextWatcher zipCodeMaskSearch = Mask.insert("#####-###", editZipcodeSearch);
        editZipcodeSearch.addTextChangedListener(zipCodeMaskSearch);

        if (getActivity() instanceof  MyAddressesActivity) { // Caso em que foi chamada pelo Seu Espaço
            // Seta View Preloader e pede o customer
            mainContent.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            // The reply arrives as OnGetCustomerSuccess or OnGetCustomerError, and both handlers
            // swap the progress bar back for mainContent.
            customerRequester.getCustomer(customer.getId());
        } else {
            mainContent.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
        }

        return view;
    }

    @OnClick(R.id.correios_button)
    void onCorreiosButtonClick(View v) {
        showCorreiosPage();
    }

    private void showCorreiosPage() {
        Intents.viewOnBrowser(getActivity(), getResources().getString(R.string.correios_url));
    }

    /**
     * Checks only visible inputs, in the order address, number, village, zipcode, city, and stops
     * at the first empty one with a toast. Each field that passes is written into customer
     * immediately, so on failure the fields before it have already been copied. For example, a
     * filled address with an empty number sets the address, shows the number toast and returns
     * false.
     */
    private boolean checkFields() {
        if(editAddressCustomer.getVisibility() == View.VISIBLE){
            if(editAddressCustomer.getText().toString().trim().length() == 0){
                Toast.makeText(getActivity(), getResources().getString(R.string.address_empty_address), Toast.LENGTH_LONG).show();
                return false;
            }
            customer.setAddress(editAddressCustomer.getText().toString().trim());
        }
        if(editNumberCustomer.getVisibility() == View.VISIBLE ){
            if(editNumberCustomer.getText().toString().trim().length() == 0){
                Toast.makeText(getActivity(), getResources().getString(R.string.address_empty_number), Toast.LENGTH_LONG).show();
                return false;
            }
            customer.setNumber(editNumberCustomer.getText().toString().trim());
        }
        if(editVillageCustomer.getVisibility() == View.VISIBLE){
            if(editVillageCustomer.getText().toString().trim().length() == 0){
                Toast.makeText(getActivity(), getResources().getString(R.string.address_empty_village), Toast.LENGTH_LONG).show();
                return false;
            }
            customer.setVillage(editVillageCustomer.getText().toString().trim());
        }
        if(editZipcodeCustomer.getVisibility() == View.VISIBLE){
            if(editZipcodeCustomer.getText().toString().trim().length() == 0){
                Toast.makeText(getActivity(), getResources().getString(R.string.address_empty_zipcode), Toast.LENGTH_LONG).show();
                return false;
            }
            customer.setZipcode(editZipcodeCustomer.getText().toString().trim());
        }
        if (editCityCustomer.getVisibility() == View.VISIBLE){
            if(editCityCustomer.getText().toString().trim().length() == 0){
                Toast.makeText(getActivity(), getResources().getString(R.string.address_empty_city), Toast.LENGTH_LONG).show();
                return false;
            }
            customer.setCity(editCityCustomer.getText().toString().trim());
        }
        // The state has no emptiness check; it is copied only when the spinner is shown and has a
        // selection.
        if(spinnerStateCustomer.getVisibility() == View.VISIBLE && spinnerStateCustomer.getSelectedItem() != null){
            customer.setState(spinnerStateCustomer.getSelectedItem().toString());
        }
        // Complement is optional, so an empty value is accepted and stored as an empty string.
        if(editComplementCustomer.getVisibility() == View.VISIBLE){
            customer.setComplement(editComplementCustomer.getText().toString().trim());
        }

        return true;
    }

    /**
     * Renders customer as the edit view: each address part that is already known appears as a
     * read-only label, and each unknown part gets an empty editable field. Number and complement
     * are always editable. A null customer leaves the search view showing.
     */
    private void loadCustomerFields() {
        TrackerManager.getInstance().trackScreen(getActivity(), "Seu Espaço - Endereços Editar");
        // Endereço
        editComplementCustomer.setVisibility(View.VISIBLE);
        editNumberCustomer.setVisibility(View.VISIBLE);
        labelZipcodeCustomer.setVisibility(View.VISIBLE);
        // The zipcode is always shown as a label here, so checkFields skips the zipcode input and
        // keeps whatever zipcode the lookup stored.
        editZipcodeCustomer.setVisibility(View.GONE);
        if(customer != null){
            viewSearch.setVisibility(View.GONE);
            viewEdit.setVisibility(View.VISIBLE);
            labelZipcodeCustomer.setText(customer.getZipcode() != null ? customer.getZipcode() : "");
            if(customer.getAddress() != null){
                labelAddressCustomer.setText(customer.getAddress());
                labelAddressCustomer.setVisibility(View.VISIBLE);
                editAddressCustomer.setVisibility(View.GONE);
            }else{
                editAddressCustomer.setText("");
                editAddressCustomer.setVisibility(View.VISIBLE);
                labelAddressCustomer.setVisibility(View.GONE);
            }
            // The spinner appears only when the state is unknown, and checkFields reads it back
            // into customer.
            if(customer.getState() != null){
                spinnerStateCustomer.setVisibility(View.GONE);
            }else{
                spinnerStateCustomer.setVisibility(View.VISIBLE);
            }
            if(customer.getCity() != null){
                // City and state share one label; city "X" with state "Y" is shown as "X/Y".
                labelCityCustomer.setText(customer.getCity() + "/" + customer.getState());
                labelCityCustomer.setVisibility(View.VISIBLE);
                editCityCustomer.setVisibility(View.GONE);
            }else{
                editCityCustomer.setText("");
                editCityCustomer.setVisibility(View.VISIBLE);
                labelCityCustomer.setVisibility(View.GONE);
            }
            if(customer.getVillage() != null){
                labelVillageCustomer.setText(customer.getVillage());
                labelVillageCustomer.setVisibility(View.VISIBLE);
                editVillageCustomer.setVisibility(View.GONE);
            }else{
                editVillageCustomer.setText("");
                editVillageCustomer.setVisibility(View.VISIBLE);
                labelVillageCustomer.setVisibility(View.GONE);
            }
            // Number and complement are not filled in by a zipcode lookup, so they keep whatever
            // the customer already had.
            editNumberCustomer.setText(customer.getNumber());
            editComplementCustomer.setText(customer.getComplement());
            buttonContinue.setVisibility(View.VISIBLE);
        }else{
            // Without a customer, the screen goes back to search mode and Continue keeps its
            // current visibility.
            viewSearch.setVisibility(View.VISIBLE);
            viewEdit.setVisibility(View.GONE);
        }
    }


    private void showZipcodeDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.change_zipcode_dialog);
        dialog.setTitle("");
        ButterKnife.bind(dialog);
        TrackerManager.getInstance().trackScreen(getActivity(), "Seu Espaço - Endereços Novo CEP");


        final AppCompatEditText textViewZipcode = (AppCompatEditText) ButterKnife.findById(dialog, R.id.text_cep);
        ImageView imageMyLocal = (ImageView) ButterKnife.findById(dialog, R.id.my_location);
        AppCompatTextView dontKnowCep = (AppCompatTextView) ButterKnife.findById(dialog, R.id.do_not_know_button);
        AppCompatButton cancelButton = (AppCompatButton) ButterKnife.findById(dialog, R.id.button_cancel);
        AppCompatButton okButton = (AppCompatButton) ButterKnife.findById(dialog, R.id.button_ok);
        TextWatcher zipCodeMask = Mask.insert("#####-###", textViewZipcode);
        textViewZipcode.addTextChangedListener(zipCodeMask);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty input keeps the dialog open with a toast; otherwise the loading
                // indicator is shown before the request so the result handler can hide it.
                if(textViewZipcode.getText().toString().trim().length() == 0){
                    Toast.makeText(getActivity(), getResources().getString(R.string.none_zipcode_toast), Toast.LENGTH_LONG).show();
                }else{
                    showLoading();
                    requestZipcode(textViewZipcode.getText().toString().replace("-", ""));
                    dialog.dismiss();
                }
            }
        });

        imageMyLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes at once; the task reports back through addressListener, not
                // through the dialog.
                new AsyncGeocoding(addressListener).execute();
                dialog.dismiss();
            }
        });

        dontKnowCep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open, so the user can come back from the browser and type the
                // zipcode.
                showCorreiosPage();
            }
        });

        dialog.show();
    }

    /**
     * Inner, non-static task so the background step can call the fragment's getAddressFromLocation
     * and the result can reach the fragment's listener.
     */
    public class AsyncGeocoding extends AsyncTask<Void, Void, Address> {

        private GeocoderAddressListener listener;

        public AsyncGeocoding(GeocoderAddressListener listener) {
            this.listener = listener;
        }

        @Override
        protected Address doInBackground(Void... params) {
            // Runs off the main thread, which is required because Geocoder lookups may do network
            // I/O.
            Address googleAddress = getAddressFromLocation();
            return googleAddress;
        }

        @Override
        protected void onPostExecute(Address result) {
            super.onPostExecute(result);
            // AsyncTask calls this on the main thread, so the listener may update views and show
            // toasts.
            listener.onAddressSearched(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }
    }


    /**
     * Returns null in three cases: no stored location, a failed geocoder call (only logged), or an
     * empty result list. Results use the Brazilian Portuguese locale.
     */
    private Address getAddressFromLocation() {
        Geocoder geocoder = new Geocoder(getActivity(), new Locale("pt", "BR"));
        List<Address> addresses = null;
        Address googleAddress = null;
        try {
            Location last = ApplicationStore.getLocation(getActivity());
            if (last != null) {
                // Asks for at most one match, so the first element below is the only candidate.
                addresses = geocoder.getFromLocation(last.getLatitude(), last.getLongitude(),1);
            }
        } catch (IOException e) {
            Timber.e(e.getMessage());
        }
        if (addresses != null && addresses.size() > 0) {
            googleAddress = addresses.get(0);
        }
        return googleAddress;
    }


    /**
     * With a null customer nothing is sent, and no success or error event follows.
     */
    private void updateBillingAddress() {
        if(customer != null){
            addressRequester.updateBilling(customer.getId(), getBillingInfo());
        }
    }

    /**
     * Built from customer, not from the views, so checkFields must run first to copy the edits in.
     */
    private BillingAddressBody getBillingInfo() {
        return BillingAddressBody
                .newBuilder()
                .address(customer.getAddress())
                .complement(customer.getComplement())
                .number(customer.getNumber())
                .zipcode(customer.getZipcode())
                .village(customer.getVillage())
                .city(customer.getCity())
                .state(customer.getState())
                .build();
    }

    /**
     * Fire-and-forget: the result comes back through onEvent(OnAddressFromZipcodeSuccess) or
     * onEvent(OnAddressFromZipcodeError).
     */
    private void requestZipcode(String zipcode) {
        addressRequester.getZipcodeInfo(zipcode);
    }

    @Override
    public String toString() {
        return TAG;
    }

    /**
     * Creates the dialog ahead of time so showLoading only has to show it; this needs an attached
     * fragment because getString reads resources.
     */
    private void initProgressDialogFragment() {
        isLoading = false;

        String message = getString(R.string.loading_customer);

        progressDialogFragment = ProgressDialogFragment.newInstance(message);

    }

    /**
     * Uses loadingView when it is set; otherwise it shows the progress dialog, guarded by
     * isLoading so repeated calls add no second dialog.
     */
    private void showLoading() {
        if(loadingView != null){
            loadingView.showLoadingContent();
        }else if (!isLoading) {
            isLoading = true;
            progressDialogFragment.show(getFragmentManager(), ProgressDialogFragment.DIALOG_TAG);
        }
    }

    /**
     * The dialog is dismissed only if it is actually added. Allowing state loss keeps this from
     * throwing when a result event arrives after the activity has saved its state.
     */
    private void hideLoadingIfNeeded() {
        if (loadingView != null){
            loadingView.hideLoading();
        } else if (progressDialogFragment != null && progressDialogFragment.isAdded()) {
            isLoading = false;
            progressDialogFragment.dismissAllowingStateLoss();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so events posted while the fragment is stopped are not
        // delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /**
     * The sticky post keeps OnBillingAddressAdded on the bus so a subscriber that registers later,
     * such as a screen resumed after this one finishes, still receives it. Only
     * AddBillingAddressActivity is closed; other hosts stay open.
     */
    public void onEvent(OnSaveBillingAddressSuccess event) {
        Toast.makeText(getActivity(), getResources().getString(R.string.billing_address_update_succeed), Toast.LENGTH_LONG).show();
        EventBus.getDefault().postSticky(new OnBillingAddressAdded());
        if(getActivity() != null && getActivity() instanceof AddBillingAddressActivity){
            getActivity().finish();
        }
    }

    public void onEvent(OnSaveBillingAddressError event) {
        Toast.makeText(getActivity(), getResources().getString(R.string.customer_address_error), Toast.LENGTH_LONG).show();
    }

    /**
     * Overwrites the five looked-up parts of customer, leaving number and complement as they were,
     * then re-renders and clears the loading indicator.
     */
    public void onEvent(OnAddressFromZipcodeSuccess event) {
        customer.setZipcode(event.getAddress().getZipcode());
        customer.setCity(event.getAddress().getCity());
        customer.setState(event.getAddress().getState());
        customer.setVillage(event.getAddress().getVillage());
        customer.setAddress(event.getAddress().getAddress());
        loadCustomerFields();
        hideLoadingIfNeeded();
    }

    /**
     * Treats the error as JSON: a "code" of 404 gets the zipcode-not-found message, and any other
     * code, a missing code (read as 0) or unparseable text gets the generic message. A null error
     * shows no toast.
     */
    public void onEvent(OnAddressFromZipcodeError event){
        if(event.getError() != null){
            try {
                JSONObject errorObject = new JSONObject(event.getError());
                if(errorObject.optInt("code") == 404){
                    Toast.makeText(getActivity(), getResources().getString(R.string.add_zipcode_error), Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getActivity(), getResources().getString(R.string.add_zipcode_generic_error), Toast.LENGTH_SHORT).show();
                }
            }catch (JSONException jsone){
                Timber.e(jsone.getMessage());
                Toast.makeText(getActivity(), getResources().getString(R.string.add_zipcode_generic_error), Toast.LENGTH_SHORT).show();
            }
        }
        // Re-renders from the unchanged customer, so a failed lookup returns the screen to
        // whatever it showed before the request.
        loadCustomerFields();
        hideLoadingIfNeeded();
    }

    /**
     * The event's payload is not read; fields are rendered from the customer taken in
     * onCreateView.
     */
    public void onEvent(OnGetCustomerSuccess event) {
        progress.setVisibility(View.GONE);
        mainContent.setVisibility(View.VISIBLE);
        loadCustomerFields();
    }

    /**
     * Only reveals the content; the fields stay in the initial search mode set in onCreateView.
     */
    public void onEvent(OnGetCustomerError event) {
        progress.setVisibility(View.GONE);
        mainContent.setVisibility(View.VISIBLE);
    }

    /**
     * Turns a geocoded Address into a zipcode request; a null Address, meaning no location or no
     * match, shows a toast.
     */
    class AddressListener implements GeocoderAddressListener {
        @Override
        public void onAddressSearched(Address googleAddress) {
            if(googleAddress != null){
                // Removes the hyphen the same way the typed-zipcode paths do, so every request
                // carries bare digits.
                String zipcode = googleAddress.getPostalCode() != null ? googleAddress.getPostalCode().replace("-", "") : null;
                requestZipcode(zipcode);
            }else{
                Toast.makeText(getActivity(), getResources().getString(R.string.zipcode_location), Toast.LENGTH_LONG).show();
            }
            // The loading indicator is hidden here, right after the lookup request is sent,
            // without waiting for its result.
            hideLoadingIfNeeded();
        }
    }

}

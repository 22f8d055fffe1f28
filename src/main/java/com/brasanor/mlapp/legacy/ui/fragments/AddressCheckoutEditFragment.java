/*
 * Checkout screen where the user finds a delivery address by zipcode or by device location,
 * completes the missing fields and saves it. Lookups and saves are asynchronous: requestZipcode
 * and saveAddress call AddressRequester, and the results come back through EventBus to the onEvent
 * handlers, which are only registered between onStart and onStop. The shared addressDelivery field
 * drives everything. When it is null the screen shows the search view. Otherwise
 * loadDeliveryFields shows each known value as a label and each missing one as an editable field,
 * and checkDeliveryFields later reads back only the visible edits. A successful save posts
 * OnAddressSelected and can also update the billing address.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.Dialog;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.Customer;
import com.brasanor.mlapp.legacy.bean.Address;
import com.brasanor.mlapp.legacy.events.OnAddressFromZipcodeError;
import com.brasanor.mlapp.legacy.events.OnAddressFromZipcodeSuccess;
import com.brasanor.mlapp.legacy.events.OnAddressSelected;
import com.brasanor.mlapp.legacy.events.OnSaveAddressError;
import com.brasanor.mlapp.legacy.events.OnSaveAddressSuccess;
import com.brasanor.mlapp.legacy.storage.ApplicationStore;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.util.Intents;
import com.brasanor.mlapp.legacy.util.Mask;
import com.brasanor.mlapp.legacy.util.PhoneMask;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.payloads.output.AddressBody;
import com.brasanor.mlapp.networking.payloads.output.BillingAddressBody;
import com.brasanor.mlapp.networking.requesters.AddressRequester;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The loadingView and fragmentStep members used below are inherited from CheckoutBaseFragment.
 */
public class AddressCheckoutEditFragment extends CheckoutBaseFragment {

	/**
	 * Also returned by toString.
	 */
	public static final String TAG = "ADDRESS_ADD";

	/**
	 * Bundle keys for the arguments that onCreate reads.
	 */
	public static final String ADDRESS_ARG = "address";
	public static final String FIRST_ARG = "first";
	public static final String CUSTOMER_ARG = "customer";

	/**
	 * Built in onCreateView, so every request method (zipcode lookup, save, billing update)
	 * depends on the view having been created first.
	 */
	AddressRequester addressRequester;
	@Bind(R.id.text_search_zipcode) EditText editZipcodeSearch;
	@Bind(R.id.my_location_button) ImageView imageMyLocation;
	@Bind(R.id.switch_same_address) Switch switchSame;
	@Bind(R.id.switch_default_address) Switch switchDefault;
	/**
	 * The delivery-block views below are looked up by hand inside viewDeliveryFields. Each
	 * label/edit pair shows a value either read-only (label) or editable (edit), depending on what
	 * the zipcode lookup returned.
	 */
	private AppCompatTextView labelZipcodeDelivery;
	private EditText editZipcodeDelivery;
	private AppCompatTextView labelAddressDelivery;
	private EditText editAddressDelivery;
	private AppCompatTextView labelVillageDelivery;
	private EditText editVillageDelivery;
	private AppCompatTextView labelCityDelivery;
	private EditText editCityDelivery;
	private Spinner spinnerStateDelivery;
	private EditText editNumberDelivery;
	private EditText editComplementDelivery;
	private EditText editPhone;
	@Bind(R.id.do_not_know_button) AppCompatTextView buttonDoNotKnow;
	@Bind(R.id.zipcode_button) AppCompatTextView buttonZipcode;
	private ImageView imageEditDelivery;
	@Bind(R.id.button_continue) AppCompatButton buttonContinue;
	@Bind(R.id.view_search) View viewSearch;
	@Bind(R.id.view_edit_zipcode) RelativeLayout viewEdit;
	@Bind(R.id.delivery_fields) RelativeLayout viewDeliveryFields;
	private ProgressDialogFragment progressDialogFragment;
	/**
	 * Stops the progress dialog from being shown twice. It tracks only the dialog path, not
	 * loadingView.
	 */
	private boolean isLoading;
	private Customer customer;
	private boolean firstAddress;
	/**
	 * Central state. Null means search mode; non-null means edit mode. A null id means a new
	 * address, so saveAddress creates it instead of updating it.
	 */
	private Address addressDelivery;
	private AddressListener addressListener;

	public AddressCheckoutEditFragment() {
		super();
	}

	/**
	 * Stores the step in the inherited fragmentStep.
	 */
	public void setStep(CheckoutStepsEnum step) {
		this.fragmentStep = step;
	}

	/**
	 * Null arguments are left out of the bundle, so onCreate keeps the defaults: no address
	 * (search mode) and firstAddress false. The step is always ADDRESS.
	 */
	public static AddressCheckoutEditFragment newInstance(Address address,
			Boolean first) {
		AddressCheckoutEditFragment fragment = new AddressCheckoutEditFragment();
		Bundle args = new Bundle();
		if (address != null) {
			args.putSerializable(ADDRESS_ARG, address);
		}
		if (first != null) {
			args.putBoolean(FIRST_ARG, first);
		}
		fragment.setArguments(args);
		fragment.setStep(CheckoutStepsEnum.ADDRESS);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			if (getArguments().containsKey(ADDRESS_ARG)) {
				addressDelivery = (Address) getArguments().getSerializable(
						ADDRESS_ARG);
			}
			if (getArguments().containsKey(FIRST_ARG)) {
				firstAddress = getArguments().getBoolean(FIRST_ARG);
			}
		}

		// Read once here. Later code uses it for the visibility of the same-address switch, the
		// address name and the request ids.
		customer = UserManager.instance().getCurrentUser().getCustomer();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_address_edit, container,
				false);
		ButterKnife.bind(this, view);

		ApiGee apigee = MLApplication.get().coreComponent().apigee();
		addressRequester = new AddressRequester(apigee);

		addressListener = new AddressListener();

		// The mask shows eight digits as "12345-678"; the search button strips the hyphen, so
		// "12345678" is sent.
		TextWatcher zipCodeMask = Mask.insert("#####-###",
				editZipcodeSearch);
		editZipcodeSearch.addTextChangedListener(zipCodeMask);

		labelZipcodeDelivery = (AppCompatTextView) ButterKnife.findById(
				viewDeliveryFields, R.id.label_zipcode_fixed);
		editZipcodeDelivery = (EditText) ButterKnife.findById(
				viewDeliveryFields, R.id.edit_zipcode);
		labelAddressDelivery = (AppCompatTextView) ButterKnife.findById(
				viewDeliveryFields, R.id.label_address);
		editAddressDelivery = (EditText) ButterKnife.findById(
				viewDeliveryFields, R.id.edit_address);
		labelVillageDelivery = (AppCompatTextView) ButterKnife.findById(
				viewDeliveryFields, R.id.label_village);
		editVillageDelivery = (EditText) ButterKnife.findById(
				viewDeliveryFields, R.id.edit_village);
		labelCityDelivery = (AppCompatTextView) ButterKnife.findById(
				viewDeliveryFields, R.id.label_city);
		editCityDelivery = (EditText) ButterKnife.findById(viewDeliveryFields,
				R.id.edit_city);
		spinnerStateDelivery = (Spinner) ButterKnife.findById(
				viewDeliveryFields, R.id.spinner_state);
		editNumberDelivery = (EditText) ButterKnife.findById(
				viewDeliveryFields, R.id.edit_number);
		editComplementDelivery = (EditText) ButterKnife.findById(
				viewDeliveryFields, R.id.edit_complement);
		imageEditDelivery = (ImageView) ButterKnife.findById(
				viewDeliveryFields, R.id.address_edit_zipcode);
		editPhone = (EditText) ButterKnife.findById(viewDeliveryFields,
				R.id.edit_phone);

		TextWatcher phoneMask = PhoneMask.insert(editPhone);
		editPhone.addTextChangedListener(phoneMask);

		editPhone.setVisibility(View.VISIBLE);

		// Starts checked, but it is shown only when the customer has no stored address.
		// onEvent(OnSaveAddressSuccess) updates billing only when the switch is visible and
		// checked, so customers who already have an address never trigger the billing update from
		// here.
		switchSame.setChecked(true);
		if (customer.getAddress() == null
				|| customer.getAddress().trim().length() == 0) {
			switchSame.setVisibility(View.VISIBLE);
		} else {
			switchSame.setVisibility(View.GONE);
		}
		// The default switch is preset on for a first address or for an address already marked
		// default. Its state is read when the body is built in getAddressInfo.
		if (firstAddress || (addressDelivery != null && addressDelivery.isDefault())) {
			switchDefault.setChecked(true);
		} else {
			switchDefault.setChecked(false);
		}

		initProgressDialogFragment();

		// Without an address the screen shows only the search view, and Continue stays hidden
		// until a lookup fills addressDelivery.
		if (addressDelivery == null) {
			viewEdit.setVisibility(View.GONE);
			viewSearch.setVisibility(View.VISIBLE);
			buttonContinue.setVisibility(View.GONE);
		} else {
			viewEdit.setVisibility(View.VISIBLE);
			viewSearch.setVisibility(View.GONE);
			buttonContinue.setVisibility(View.VISIBLE);
			loadDeliveryFields();
		}

		buttonZipcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Loading is shown before the request; either zipcode onEvent handler hides it
				// again.
				TrackerManager.getInstance().trackEvent(getActivity(),
						"Lista de endereços", "Procurar CEP", "Ok");
				showLoading();
				requestZipcode(editZipcodeSearch.getText().toString()
						.replace("-", ""));
			}
		});

		imageEditDelivery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Lets the user change the zipcode of the address being edited.
				showZipcodeDialog();
			}
		});

		buttonContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveAddress();
			}
		});

		return view;
	}

	@OnClick(R.id.do_not_know_button)
	void onCorreiosButtonClick(View button) {
		// Opens an external page, from a string resource, for users who don't know their zipcode.
		TrackerManager.getInstance().trackEvent(getActivity(),
				"Lista de endereços", "Procurar CEP", "Não sei o CEP");
		showCorreiosPage();
	}

	/**
	 * Renders addressDelivery. The zipcode is always a read-only label and its edit is always
	 * hidden, so checkDeliveryFields never validates it and the zipcode from the lookup is kept.
	 * For address, city and village, a non-empty value becomes a label and an empty one an empty,
	 * visible edit. Because validation reads only visible edits, the choices made here decide
	 * which fields become required. Example: a lookup that returns a city but no village leaves
	 * the village edit visible and mandatory.
	 */
	private void loadDeliveryFields() {
		editComplementDelivery.setVisibility(View.VISIBLE);
		editNumberDelivery.setVisibility(View.VISIBLE);

		labelZipcodeDelivery.setVisibility(View.VISIBLE);
		editZipcodeDelivery.setVisibility(View.GONE);

		if (addressDelivery != null) {
			viewSearch.setVisibility(View.GONE);
			viewEdit.setVisibility(View.VISIBLE);
			labelZipcodeDelivery
					.setText(addressDelivery.getZipcode() != null ? addressDelivery
							.getZipcode() : "");
			if (!TextUtils.isEmpty(addressDelivery.getAddress())) {
				labelAddressDelivery.setText(addressDelivery.getAddress());
				labelAddressDelivery.setVisibility(View.VISIBLE);
				editAddressDelivery.setVisibility(View.GONE);
			} else {
				editAddressDelivery.setText("");
				editAddressDelivery.setVisibility(View.VISIBLE);
				labelAddressDelivery.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(addressDelivery.getCity())) {
				// City and state share one label, joined as city + "/" + state. When the city is
				// empty, both the city edit and the state spinner become editable.
				labelCityDelivery.setText(addressDelivery.getCity() + "/"
						+ addressDelivery.getState());
				labelCityDelivery.setVisibility(View.VISIBLE);
				editCityDelivery.setVisibility(View.GONE);
				spinnerStateDelivery.setVisibility(View.GONE);
			} else {
				editCityDelivery.setText("");
				editCityDelivery.setVisibility(View.VISIBLE);
				spinnerStateDelivery.setVisibility(View.VISIBLE);
				labelCityDelivery.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(addressDelivery.getVillage())) {
				labelVillageDelivery.setText(addressDelivery.getVillage());
				labelVillageDelivery.setVisibility(View.VISIBLE);
				editVillageDelivery.setVisibility(View.GONE);
			} else {
				editVillageDelivery.setText("");
				editVillageDelivery.setVisibility(View.VISIBLE);
				labelVillageDelivery.setVisibility(View.GONE);
			}

			// Number and complement are always editable and are prefilled from the address.
			editNumberDelivery.setText(addressDelivery.getNumber());
			editComplementDelivery.setText(addressDelivery.getComplement());

			if (addressDelivery.getPhoneAreaCode() != null
					&& addressDelivery.getPhone() != null) {
				// Area code and number are joined with no separator; the phone mask watcher
				// formats the combined text.
				editPhone.setText(addressDelivery.getPhoneAreaCode()
						+ addressDelivery.getPhone());
			} else {
				editPhone.setText("");
			}

			buttonContinue.setVisibility(View.VISIBLE);
		} else {
			viewSearch.setVisibility(View.VISIBLE);
			viewEdit.setVisibility(View.GONE);
		}
	}

	@Override
	public String toString() {
		return TAG;
	}

	/**
	 * A dialog offering three ways to choose a new zipcode: typing it, using the device location,
	 * or opening the external page. Only an all-blank entry is rejected, and the typed text is
	 * sent with its hyphen removed.
	 */
	private void showZipcodeDialog() {
		final Dialog dialog = new Dialog(getActivity());
		dialog.setContentView(R.layout.change_zipcode_dialog);
		dialog.setTitle("");

		ButterKnife.bind(dialog);
		final AppCompatEditText textViewZipcode = (AppCompatEditText) ButterKnife
				.findById(dialog, R.id.text_cep);
		ImageView imageMyLocal = (ImageView) ButterKnife.findById(dialog,
				R.id.my_location);
		AppCompatTextView dontKnowCep = (AppCompatTextView) ButterKnife
				.findById(dialog, R.id.do_not_know_button);
		final AppCompatButton cancelButton = (AppCompatButton) ButterKnife
				.findById(dialog, R.id.button_cancel);
		final AppCompatButton okButton = (AppCompatButton) ButterKnife
				.findById(dialog, R.id.button_ok);

		TextWatcher zipCodeMask = Mask.insert("#####-###",
				textViewZipcode);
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
				if (textViewZipcode.getText().toString().trim().length() == 0) {
					Toast.makeText(
							getActivity(),
							getResources().getString(
									R.string.none_zipcode_toast), Toast.LENGTH_LONG)
							.show();
				} else {
					showLoading();
					requestZipcode(textViewZipcode.getText().toString()
							.replace("-", ""));
					dialog.dismiss();
				}
			}
		});

		imageMyLocal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onPreExecute shows the loading indicator, and the dialog closes at once while
				// geocoding goes on in the background.
				new AsyncGeocoding(addressListener).execute();
				dialog.dismiss();
			}
		});

		dontKnowCep.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCorreiosPage();
			}
		});

		dialog.show();
	}

	/**
	 * Runs on AsyncGeocoding's background thread. It reverse-geocodes the last location stored in
	 * ApplicationStore with a pt-BR locale and asks for at most one result. It returns null when
	 * there is no stored location, the geocoder throws IOException, or no result is found.
	 */
	private android.location.Address getAddressFromLocation() {
		Geocoder geocoder = new Geocoder(getActivity(), new Locale("pt", "BR"));
		List<android.location.Address> addresses = null;
		android.location.Address googleAddress = null;

		try {
			Location last = ApplicationStore.getLocation(getActivity());
			if (last != null) {
				addresses = geocoder.getFromLocation(last.getLatitude(),
						last.getLongitude(), 1);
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
	 * checkDeliveryFields both validates and copies the visible edits into addressDelivery,
	 * creating it if needed, so it must run before the body is built. No loading indicator is
	 * shown; the result arrives as OnSaveAddressSuccess or OnSaveAddressError.
	 */
	private void saveAddress() {
		if (customer != null && checkDeliveryFields()) {
			if (addressDelivery.getId() == null) {
				addressRequester.createAddress(customer.getId(),
						getAddressInfo());
			} else {
				addressRequester.updateAddress(customer.getId(),
						addressDelivery.getId(), getAddressInfo());
			}
		}
	}

	/**
	 * The name comes from the customer and the default flag from the switch. Phone parts are
	 * unmasked. The zipcode is unmasked when present and passed as null otherwise.
	 */
	private AddressBody getAddressInfo() {
		return AddressBody.newBuilder().name(customer.getName())
				.address(addressDelivery.getAddress())
				.number(addressDelivery.getNumber())
				.village(addressDelivery.getVillage())
				.city(addressDelivery.getCity())
				.complement(addressDelivery.getComplement())
				.state(addressDelivery.getState())
				.phoneArea(PhoneMask.unmask(addressDelivery.getPhoneAreaCode()))
				.phone(PhoneMask.unmask(addressDelivery.getPhone()))
				.isDefault(switchDefault.isChecked())
				.zipcode(addressDelivery.getZipcode() != null ? Mask.unmask(addressDelivery
						.getZipcode()) : null).build();
	}

	/**
	 * Called only from the save-success handler, once addressDelivery holds the saved address.
	 */
	private void updateBillingAddress() {
		if (customer != null) {
			addressRequester.updateBilling(customer.getId(),
					getBillingInfo());
		}
	}

	/**
	 * Copies the location fields of addressDelivery; no name or phone is sent.
	 */
	private BillingAddressBody getBillingInfo() {
		return BillingAddressBody.newBuilder()
				.address(addressDelivery.getAddress())
				.number(addressDelivery.getNumber())
				.village(addressDelivery.getVillage())
				.city(addressDelivery.getCity())
				.state(addressDelivery.getState())
				.zipcode(addressDelivery.getZipcode())
				.complement(addressDelivery.getComplement()).build();
	}

	/**
	 * Asynchronous: the answer comes back as OnAddressFromZipcodeSuccess or
	 * OnAddressFromZipcodeError.
	 */
	private void requestZipcode(String zipcode) {
		addressRequester.getZipcodeInfo(zipcode);
	}

	/**
	 * Checks the visible edits in a fixed order: address, number, village, zipcode, city, phone,
	 * complement. The first empty one shows its toast and returns false. Values copied before that
	 * stop stay in addressDelivery. Complement is optional and only copied.
	 */
	private boolean checkDeliveryFields() {
		if (addressDelivery == null) {
			addressDelivery = new Address();
		}
		if (editAddressDelivery.getVisibility() == View.VISIBLE) {
			if (editAddressDelivery.getText().toString().trim().length() == 0) {
				Toast.makeText(getActivity(),
						getResources().getString(R.string.address_empty_address),
						Toast.LENGTH_LONG).show();
				return false;
			} else {
				addressDelivery.setAddress(editAddressDelivery.getText()
						.toString().trim());
			}
		}

		if (editNumberDelivery.getVisibility() == View.VISIBLE) {
			if (editNumberDelivery.getText().toString().trim().length() == 0) {
				Toast.makeText(getActivity(),
						getResources().getString(R.string.address_empty_number),
						Toast.LENGTH_LONG).show();
				return false;
			} else {
				if (addressDelivery != null) {
					addressDelivery.setNumber(editNumberDelivery.getText()
							.toString().trim());
				}
			}
		}

		if (editVillageDelivery.getVisibility() == View.VISIBLE) {
			if (editVillageDelivery.getText().toString().trim().length() == 0) {
				Toast.makeText(getActivity(),
						getResources().getString(R.string.address_empty_village),
						Toast.LENGTH_LONG).show();
				return false;
			} else {
				addressDelivery.setVillage(editVillageDelivery.getText()
						.toString().trim());
			}
		}

		if (editZipcodeDelivery.getVisibility() == View.VISIBLE) {
			if (editZipcodeDelivery.getText().toString().trim().length() == 0) {
				Toast.makeText(getActivity(),
						getResources().getString(R.string.address_empty_zipcode),
						Toast.LENGTH_LONG).show();
				return false;
			} else {
				addressDelivery.setZipcode(Mask.unmask(
						editZipcodeDelivery.getText().toString().trim()));
			}
		}

		if (editCityDelivery.getVisibility() == View.VISIBLE) {
			if (editCityDelivery.getText().toString().trim().length() == 0) {
				Toast.makeText(getActivity(),
						getResources().getString(R.string.address_empty_city),
						Toast.LENGTH_LONG).show();
				return false;
			} else {
				addressDelivery.setCity(editCityDelivery.getText().toString()
						.trim());
				// The state is taken from the spinner only when the city was typed in; otherwise
				// it stays as the lookup returned it.
				if (spinnerStateDelivery.getSelectedItem() != null) {
					addressDelivery.setState(spinnerStateDelivery
							.getSelectedItem().toString());
				}
			}
		}

		if (editPhone.getVisibility() == View.VISIBLE) {
			if (editPhone.getText().toString().trim().length() == 0) {
				Toast.makeText(getActivity(),
						getResources().getString(R.string.address_empty_phone),
						Toast.LENGTH_LONG).show();
				return false;
			} else {
				// The phone is unmasked to digits and must have at least 10. For example, "(41)
				// 99999-9999" gives 11 digits and passes, and PhoneMask then splits it into area
				// code and number.
				String phone = PhoneMask.unmask(editPhone.getText().toString()
						.trim());
				if (phone.length() < 10) {
					Toast.makeText(
							getActivity(),
							getResources().getString(
									R.string.address_wrong_format_phone),
							Toast.LENGTH_LONG).show();
					return false;
				} else {
					addressDelivery.setPhone(PhoneMask.getPhone(phone));
					addressDelivery.setPhoneAreaCode(PhoneMask
							.getPhoneArea(phone));
				}
			}
		}

		if (editComplementDelivery.getVisibility() == View.VISIBLE) {
			addressDelivery.setComplement(editComplementDelivery.getText()
					.toString().trim());
		}

		return true;
	}

	private void showCorreiosPage() {
		Intents.viewOnBrowser(getActivity(), getResources()
				.getString(R.string.correios_url));
	}

	/**
	 * Creates the dialog once per view creation and resets the loading flag.
	 */
	private void initProgressDialogFragment() {
		isLoading = false;
		String message = getString(R.string.loading_customer);
		progressDialogFragment = ProgressDialogFragment.newInstance(message);
	}

	/**
	 * Uses the inherited loadingView when present; otherwise it shows the progress dialog unless
	 * it is already showing.
	 */
	private void showLoading() {
		if (loadingView != null) {
			loadingView.showLoadingContent();
		} else if (!isLoading) {
			isLoading = true;
			progressDialogFragment.show(getFragmentManager(),
					ProgressDialogFragment.DIALOG_TAG);
		}
	}

	/**
	 * Dismissing with state loss allowed avoids an exception when the event arrives after the
	 * fragment's state has been saved.
	 */
	private void hideLoadingIfNeeded() {
		if (loadingView != null) {
			loadingView.hideLoading();
		} else if (progressDialogFragment != null
				&& progressDialogFragment.isAdded()) {
			isLoading = false;
			progressDialogFragment.dismissAllowingStateLoss();
		}
	}

	/**
	 * An address that already has an id keeps its identity and receives the looked-up fields one
	 * by one, so a later save updates it instead of creating a new one. Phone, number and
	 * complement are overwritten from the lookup result as well. Otherwise the lookup result
	 * replaces addressDelivery.
	 */
	public void onEvent(OnAddressFromZipcodeSuccess event) {
		if (addressDelivery != null && addressDelivery.getId() != null) {
			addressDelivery.setPhoneAreaCode(event.getAddress()
					.getPhoneAreaCode());
			addressDelivery.setPhone(event.getAddress().getPhone());
			addressDelivery.setAddress(event.getAddress().getAddress());
			addressDelivery.setCity(event.getAddress().getCity());
			addressDelivery.setComplement(event.getAddress().getComplement());
			addressDelivery.setNumber(event.getAddress().getNumber());
			addressDelivery.setVillage(event.getAddress().getVillage());
			addressDelivery.setState(event.getAddress().getState());
			addressDelivery.setZipcode(event.getAddress().getZipcode());
		} else {
			addressDelivery = event.getAddress();
		}

		loadDeliveryFields();
		hideLoadingIfNeeded();
	}

	/**
	 * The error is parsed as JSON. A "code" of 404 gets the not-found message; any other code, or
	 * unparseable text, gets the generic message; a null error shows no toast. Either way
	 * addressDelivery is cleared and the screen goes back to search mode, which also drops the id
	 * of an address being edited.
	 */
	public void onEvent(OnAddressFromZipcodeError event) {
		hideLoadingIfNeeded();
		if (event.getError() != null) {
			try {
				JSONObject errorObject = new JSONObject(event.getError());
				if (errorObject.optInt("code") == 404) {
					Toast.makeText(
							getActivity(),
							getResources().getString(
									R.string.add_zipcode_error),
									Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(
							getActivity(),
							getResources().getString(
									R.string.add_zipcode_generic_error),
									Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				Toast.makeText(
						getActivity(),
						getResources()
						.getString(R.string.add_zipcode_generic_error),
						Toast.LENGTH_SHORT).show();
			}
		}
		addressDelivery = null;
		loadDeliveryFields();
	}

	/**
	 * Receives the geocoding result on the main thread from AsyncGeocoding.onPostExecute.
	 */
	interface GeocoderAddressListener {
		void onAddressSearched(android.location.Address googleAddress);
	}

	/**
	 * With an address, it strips the hyphen from the postal code and starts the zipcode lookup;
	 * the loading indicator stays until that lookup's event arrives. Without an address, it only
	 * hides the loading indicator.
	 */
	class AddressListener implements GeocoderAddressListener {

		@Override
		public void onAddressSearched(android.location.Address googleAddress) {

			if (googleAddress != null) {

				String zipcode = googleAddress.getPostalCode() != null ? googleAddress
						.getPostalCode().replace("-", "") : null;
				requestZipcode(zipcode);

			} else {
				hideLoadingIfNeeded();
			}
		}

	}

	/**
	 * Non-static inner task: onPreExecute shows loading on the UI thread, doInBackground geocodes
	 * off it, and onPostExecute hands the result to the listener back on the UI thread.
	 */
	public class AsyncGeocoding extends AsyncTask<Void, Void, android.location.Address> {

		private GeocoderAddressListener listener;

		public AsyncGeocoding(GeocoderAddressListener listener) {
			this.listener = listener;
		}

		@Override
		protected android.location.Address doInBackground(Void... params) {
			android.location.Address googleAddress = getAddressFromLocation();
			return googleAddress;
		}

		@Override
		protected void onPostExecute(android.location.Address result) {
			super.onPostExecute(result);
			listener.onAddressSearched(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading();
		}
	}

	/**
	 * Replaces addressDelivery with the saved address, including its id, and broadcasts it as the
	 * selected address to other subscribers.
	 */
	public void onEvent(OnSaveAddressSuccess event) {
		addressDelivery = event.getAddress();
		EventBus.getDefault().post(new OnAddressSelected(addressDelivery));
		if (switchSame.getVisibility() == View.VISIBLE && switchSame.isChecked()) {
			updateBillingAddress();
		}
	}

	/**
	 * Only a toast; the entered values stay on screen so the user can retry.
	 */
	public void onEvent(OnSaveAddressError event) {
		Toast.makeText(getActivity(),
				getResources().getString(R.string.add_address_error),
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Registering here and unregistering in onStop means events posted while the fragment is
	 * stopped never reach these handlers.
	 */
	@Override
	public void onStart() {
		super.onStart();
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

}

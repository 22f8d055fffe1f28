/*
 * Collects a card's number, holder name and expiry, typed or filled in by the card.io scanner, and
 * identifies the brand by matching the number against each payment method's regex. It then either
 * passes the card to CreditcardRequester for saving or posts it straight onto the EventBus. The
 * isMyAccount flag, read from the arguments in onCreateView, switches the visible switches, the
 * button style and the analytics category. The field type is shared state: checkIssuer sets it
 * while the user types, and checkFields derives it again on submit before addCard and onEvent read
 * it. onStart and onStop bound the period in which the onEvent handlers can receive the save
 * outcome.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewBeforeTextChangeEvent;
import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.Customer;
import com.brasanor.mlapp.legacy.bean.CreditCard;
import com.brasanor.mlapp.legacy.bean.PaymentMethod;
import com.brasanor.mlapp.legacy.events.OnAddCreditcardError;
import com.brasanor.mlapp.legacy.events.OnAddCreditcardSuccess;
import com.brasanor.mlapp.legacy.events.OnCreditcardAdded;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.ui.activities.CardAddActivity;
import com.brasanor.mlapp.legacy.util.CreditcardIconsMapper;
import com.brasanor.mlapp.legacy.util.validators.CreditCardValidator;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.payloads.output.CreditcardBody;
import com.brasanor.mlapp.networking.requesters.CreditcardRequester;
import com.brasanor.mlapp.utils.Preconditions;

import de.greenrobot.event.EventBus;

import io.card.payment.CardIOActivity;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CardAddFragment extends CheckoutBaseFragment {

	/**
	 * Request code that onActivityResult checks to recognise the scanner's result.
	 */
	private static final int MY_SCAN_REQUEST_CODE = 999;

	public static final String TAG = "CARD_ADD";

	public static String CUSTOMER_ID = "customer";

	/**
	 * Argument key: newInstance stores the flag under it and onCreateView reads it back into
	 * isMyAccount.
	 */
	public static String MY_ACCOUNT = "myaccount";

	@Bind(R.id.text_card_number)
	EditText editCardNumber;

	@Bind(R.id.text_card_month)
	EditText editCardMonth;

	@Bind(R.id.text_card_year)
	EditText editCardYear;

	@Bind(R.id.text_card_name)
	EditText editCardName;

	@Bind(R.id.button_continue)
	AppCompatButton buttonContinue;

	@Bind(R.id.switch_save_card)
	Switch switchSaveCard;

	@Bind(R.id.switch_default)
	Switch switchDefault;

	@Bind(R.id.card_image_issuer)
	ImageView imageView;

	@Bind(R.id.linear_scan)
	LinearLayout linearScan;

	@Bind(R.id.txt_warning)
	TextView textWarning;

	/**
	 * Matched payment method. changeIssuer sets it while typing, getPaymentTypeFromNumber derives
	 * it again on submit, and addCard and onEvent(OnAddCreditcardSuccess) read it.
	 */
	private PaymentMethod type;

	/**
	 * Replaced by a new instance each time fillCard runs.
	 */
	private CreditCard card;

	private Customer customer;

	CreditcardRequester creditcardRequester;

	private boolean isMyAccount;

	/**
	 * Becomes true when at least one payment method reports isValid() false; computed in
	 * setupWarningIfNeeded.
	 */
	private boolean isMktPlace;

	final CreditcardIconsMapper iconsMapper = CreditcardIconsMapper.create();

	/**
	 * Runs on both gaining and losing focus. In my-account mode every change on a field that has a
	 * hint is tracked, labelled with the hint text. In checkout mode only gaining focus is
	 * tracked, with a fixed label chosen by view id. A field without a hint is never tracked.
	 */
	@OnFocusChange({R.id.text_card_number, R.id.text_card_name, R.id.text_card_month, R.id.text_card_year})
	void onFocusChange(EditText v) {
		if (v.getHint() != null) {
			String fieldName = v.getHint().toString();
			if (isMyAccount) {
				TrackerManager.getInstance().trackEvent(getActivity(), getEventCategory(), "Preenchimento", fieldName);
			} else {
				if (v.hasFocus()) {
					switch (v.getId()) {
						case R.id.text_card_number:
							fieldName = "Numero cartão";
							break;
						case R.id.text_card_name:
							fieldName = "Nome cartão";
							break;
						case R.id.text_card_month:
							fieldName = "Mes";
							break;
						// Only four ids are bound, so the default branch is the year field.
						default:
							fieldName = "Ano";
							break;
					}

					TrackerManager.getInstance()
						.trackEvent(getActivity(), getEventCategory(), "Cadastrar cartão", fieldName);
				}
			}
		}
	}

	public static CardAddFragment newInstance(boolean mustSaveCard) {
		CardAddFragment fragment = new CardAddFragment();

		Bundle args = new Bundle();
		// Stored as a serialized Boolean; getBoolean in onCreateView reads it back unboxed.
		args.putSerializable(MY_ACCOUNT, mustSaveCard);

		fragment.setArguments(args);
		fragment.setStep(CheckoutStepsEnum.PAYMENT);

		return fragment;
	}

	public void setStep(CheckoutStepsEnum step) {
		this.fragmentStep = step;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_card_add, container, false);
		ButterKnife.bind(this, view);

		ApiGee apigee = MLApplication.get().coreComponent().apigee();
		creditcardRequester = new CreditcardRequester(apigee);

		TrackerManager.getInstance().trackScreen(getActivity(), "Cadastrar cartão");

		// With no arguments, isMyAccount stays false and the screen behaves as checkout.
		if (getArguments() != null) {
			if (getArguments().containsKey(MY_ACCOUNT)) {
				this.isMyAccount = getArguments().getBoolean(MY_ACCOUNT);
			}
		}

		// The current user is dereferenced without a check, and addCard later sends
		// customer.getId().
		customer = UserManager.instance().getCurrentUser().getCustomer();

		// The save switch starts checked, so in checkout mode the default switch starts visible.
		// In my-account mode the save switch is hidden and addCard saves regardless of it.
		switchSaveCard.setChecked(true);

		if (isMyAccount) {
			switchSaveCard.setVisibility(View.GONE);
			switchDefault.setVisibility(View.VISIBLE);
			switchDefault.setChecked(true);
			buttonContinue.setBackgroundResource(R.drawable.bg_button_blue);
			buttonContinue.setText(R.string.finish_button);
		} else {
			switchDefault.setVisibility(switchSaveCard.isChecked() ? View.VISIBLE : View.GONE);
		}

		setupWarningIfNeeded();

		linearScan.setOnClickListener(v -> {
			TrackerManager.getInstance()
				.trackEvent(getActivity(), getEventCategory(), "Cadastrar cartão", "Escanear cartão");

			Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);
			// The scanner skips expiry, CVV, postal code, manual entry and confirmation, so only
			// the number is guaranteed in the result.
			scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false);
			scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
			scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
			scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
			scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true);
			scanIntent.putExtra("io.card.payment.useCardIOLogo", true);
			scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);

			startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);
		});

		buttonContinue.setOnClickListener(v -> {
			TrackerManager.getInstance()
				.trackEvent(getActivity(), getEventCategory(), "Cadastrar cartão", "Continuar");

			addCard();
		});

		// The listener exists only in checkout mode, where the default switch is shown only while
		// saving is chosen.
		if (!isMyAccount) {
			switchSaveCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					switchDefault.setVisibility(isChecked ? View.VISIBLE : View.GONE);
				}
			});
		}

		// throttleLast passes at most the latest event per 100 ms window, and debounce then waits
		// for 200 ms without events, so continuous typing delays the brand check until a pause.
		// checkIssuer reads the field's current text rather than the event's contents.
		RxTextView.beforeTextChangeEvents(this.editCardNumber)
			.throttleLast(100, TimeUnit.MILLISECONDS)
			.debounce(200, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(event -> {
				checkIssuer(event);
			});

		return view;
	}

	/**
	 * Joins the names of valid methods and shows the warning only when at least one invalid and
	 * one valid method exist. For example, valid Visa and Master with one invalid method build
	 * "Visa, Master, "; removing the last comma leaves "Visa, Master " after the message.
	 */
	public void setupWarningIfNeeded() {
		List<PaymentMethod> methods = MLApplication.getPaymentMethods();
		isMktPlace = false;

		textWarning.setText("");
		textWarning.setVisibility(View.GONE);

		if (methods != null && methods.size() > 0) {
			StringBuilder sb = new StringBuilder();

			for (PaymentMethod method : methods) {
				if (method.isValid()) {
					sb.append(method.getName()).append(", ");
				}

				// Once set, the flag stays true for the rest of the loop.
				if (!method.isValid() && !isMktPlace) {
					isMktPlace = true;
				}
			}

			if (sb.lastIndexOf(",") > -1) {
				sb.deleteCharAt(sb.lastIndexOf(","));
			}

			if (isMktPlace && sb.length() > 0) {
				textWarning.setText("Infelizmente neste pedido só aceitamos os seguintes tipos de pagamentos: "
					+ sb.toString());

				textWarning.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Resets the icon to the placeholder on subscribe, then takes the first method whose non-empty
	 * regex matches the whole text. When nothing matches, first() errors and onErrorResumeNext
	 * turns that into an empty stream, leaving the placeholder shown and type at its previous
	 * value.
	 */
	private void checkIssuer(TextViewBeforeTextChangeEvent event) {
		List<PaymentMethod> methods = MLApplication.getPaymentMethods();

		String text = editCardNumber.getText().toString();
		// When the field is empty or there are no methods, nothing runs and the icon is left as it
		// was.
		if (text.length() > 0 && !Preconditions.isNullOrEmpty(methods)) {
			Observable
				.from(methods)
				.doOnSubscribe(this::clearIssuer)
				.filter(m ->
					!Preconditions.isNullOrEmpty(m.getRegex()) &&
						text.matches(m.getRegex()))
				.first()
				.onErrorResumeNext(throwable -> Observable.empty())
				.subscribe(this::changeIssuer);
		}
	}

	private void clearIssuer() {
		// The icon the mapper returns for "anyone" serves as the neutral image while no brand is
		// matched.
		int placeholderImage = iconsMapper.iconForPaymentMethod("anyone");
		imageView.setImageResource(placeholderImage);
	}

	final void changeIssuer(PaymentMethod method) {
		type = method;

		int imageRes = iconsMapper.iconForPaymentMethod(method.getId());
		imageView.setImageResource(imageRes);
	}

	@Override
	public String toString() {
		return TAG;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Requires the scan request code and the scan-result extra; resultCode is not examined.
		if (requestCode == MY_SCAN_REQUEST_CODE && data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
			io.card.payment.CreditCard scanResult = (io.card.payment.CreditCard) data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
			if (scanResult != null) {
				editCardNumber.setText(scanResult.cardNumber);
				// A zero expiry leaves the field blank, since the scanner was told not to require
				// expiry.
				editCardMonth.setText(scanResult.expiryMonth > 0 ? String.valueOf(scanResult.expiryMonth) : "");
				editCardYear.setText(scanResult.expiryYear > 0 ? String.valueOf(scanResult.expiryYear) : "");
			}
		}
	}

	private void addCard() {
		// On the save path the host activity must be a CardAddActivity and the outcome comes
		// through onEvent. On the one-off path the card is posted at once as non-default, with
		// validity and issuer taken from type, which checkFields has just set non-null.
		if (checkFields()) {
			if (isMyAccount || switchSaveCard.isChecked()) {
				((CardAddActivity) getActivity()).showProgress();
				creditcardRequester.createCreditcard(customer.getId(), getCreditcardInfo());
			} else {
				fillCard();
				card.setIsDefault(false);
				card.setValid(type.isValid());
				card.setCardIssuer(type.getId());
				EventBus.getDefault().post(new OnCreditcardAdded(card, type));
			}
		}
	}

	private CreditcardBody getCreditcardInfo() {
		// Rebuilds card from the fields, so the body reflects the current input and the default
		// switch state.
		fillCard();

		return CreditcardBody.newBuilder()
			.cardNumber(card.getCardNumber())
			.ownerName(card.getOwnerName())
			.month(card.getExpirationMonth())
			.year(card.getExpirationYear())
			.isDefault(card.isDefault())
			.build();
	}

	private void fillCard() {
		card = new CreditCard();
		card.setCardNumber(editCardNumber.getText().toString());
		card.setOwnerName(editCardName.getText().toString().trim());
		card.setExpirationMonth(Integer.valueOf(editCardMonth.getText().toString()));
		card.setExpirationYear(Integer.valueOf(editCardYear.getText().toString()));
		card.setIsDefault(switchDefault.isChecked());
	}

	/**
	 * Checks in this order: empty fields, number, owner name, month 1 to 12, year not past, month
	 * not past in the current year, then brand. The first failure shows its toast and returns
	 * false. On success it leaves type set and stores its id as the selected payment type.
	 */
	private boolean checkFields() {
		boolean result = false;

		if (editCardName.getText().toString().trim().length() == 0 ||
			editCardYear.getText().toString().trim().length() == 0 ||
			editCardMonth.getText().toString().trim().length() == 0 ||
			editCardNumber.getText().toString().trim().length() == 0) {
			Toast.makeText(getActivity(), getResources().getString(R.string.card_empty), Toast.LENGTH_LONG).show();
		} else {
			String creditCardNumber = editCardNumber.getText().toString().trim();
			CreditCardValidator validator = new CreditCardValidator();

			if (!validator.validateNumber(creditCardNumber)) {
				Toast.makeText(getActivity(), R.string.card_length_validation, Toast.LENGTH_LONG).show();
			} else {
				String ownerName = editCardName.getText().toString().trim();

				if (!validator.validateOwnerName(ownerName)) {
					Toast.makeText(getActivity(), R.string.card_name_validation, Toast.LENGTH_LONG).show();
				} else {
					int month = Integer.parseInt(editCardMonth.getText().toString());
					if (month > 12 || month < 1) {
						Toast.makeText(getActivity(), getResources().getString(R.string.card_month_validation), Toast.LENGTH_LONG).show();
					} else {
						int year = Integer.parseInt(editCardYear.getText().toString());
						int nowYear = Calendar.getInstance().get(Calendar.YEAR);

						if (year < nowYear) {
							Toast.makeText(getActivity(), getResources().getString(R.string.card_year_validation), Toast.LENGTH_LONG).show();
						} else {
							// Calendar.MONTH is zero-based
							int currentMonth = Calendar.getInstance().get(Calendar.MONTH);

							// Calendar.MONTH is zero-based, so in April (3) with the current year,
							// month 3 fails because 3 < 4, and month 4 passes. The year is
							// compared as a full number, so a two-digit year such as 27 fails the
							// earlier year check.
							if (year == nowYear && month < currentMonth + 1) {
								Toast.makeText(getActivity(), getResources().getString(R.string.card_month_validation), Toast.LENGTH_LONG).show();
							} else {
								// The brand is derived again from the full number rather than
								// relying on the result from typing.
								getPaymentTypeFromNumber(editCardNumber.getText().toString(), MLApplication.getPaymentMethods());
								if (type == null) {
									Toast.makeText(getActivity(), getResources().getString(R.string.card_number_validation), Toast.LENGTH_LONG).show();
								} else {
									MLApplication.setSelectedPaymentTypeId(type.getId());
									result = true;
								}
							}
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Clears type first, so no match leaves it null. Observable.from runs synchronously here, so
	 * type is final before checkFields reads it. When nothing matches, first() reports an error to
	 * the second handler, which prints the stack trace.
	 */
	private void getPaymentTypeFromNumber(String cardNumber, List<PaymentMethod> types) {
		type = null;

		if (!Preconditions.isNullOrEmpty(types)) {
			Observable
				.from(types)
				.filter(m ->
					!Preconditions.isNullOrEmpty(m.getRegex()) &&
						cardNumber.matches(m.getRegex()))
				.first()
				.subscribe(
					method -> type = method,
					throwable -> throwable.printStackTrace());
		}
	}

	/**
	 * Forwards the card object from the success event with the brand matched on submit.
	 */
	public void onEvent(OnAddCreditcardSuccess event) {
		((CardAddActivity) getActivity()).hideProgress();
		// Listeners receive the same OnCreditcardAdded event type that the unsaved path posts.
		EventBus.getDefault().post(new OnCreditcardAdded(event.getCreditCard(), type));
	}

	public void onEvent(OnAddCreditcardError event) {
		((CardAddActivity) getActivity()).hideProgress();
		Toast.makeText(getActivity(), event.getErrorMessageResId(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Events posted while the fragment is stopped are not delivered to its handlers.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	private String getEventCategory() {
		// The analytics category distinguishes the account cards screen from the checkout review.
		return this.isMyAccount ? "Seu Espaço - Cartões de Crédito" : "Checkout_Revisão do Pedido";
	}

}

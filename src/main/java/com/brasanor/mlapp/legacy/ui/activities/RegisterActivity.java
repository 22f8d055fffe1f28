/*
 * Runs the account sign-up screen: a form for CPF, name, email, birth date, password and phone,
 * plus Facebook and Google buttons whose sign-in callbacks from BaseSocialActivity switch the form
 * to show the social profile. Tapping continue validates the fields in a fixed order. For the
 * email flow it then creates the customer and logs in by email. For a social profile it tries
 * social OAuth first, and only when that returns 401 does it create the customer, link the profile
 * and retry the social login. Each step's outcome lands in an onEvent handler that starts the next
 * request, and whether socialInfo is null picks the branch at every step. A successful login saves
 * the user, merges guest data, and either finishes with RESULT_OK or, from the welcome flow, opens
 * card entry and finishes once that returns.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.appsflyer.AppsFlyerLib;
import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.CustomEvents.AdometryNewsletterEvent;
import com.brasanor.mlapp.analytics.CustomEvents.CheckoutEvent;
import com.brasanor.mlapp.analytics.CustomEvents.RegistrationEvent;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.ApplicationUser;
import com.brasanor.mlapp.bean.Customer;
import com.brasanor.mlapp.bean.SocialInfo;
import com.brasanor.mlapp.legacy.bean.AgeValidation;
import com.brasanor.mlapp.legacy.bean.Basket;
import com.brasanor.mlapp.legacy.events.OnCustomerRegisterError;
import com.brasanor.mlapp.legacy.events.OnCustomerRegisterSuccess;
import com.brasanor.mlapp.legacy.events.OnDateSet;
import com.brasanor.mlapp.legacy.events.OnLoginError;
import com.brasanor.mlapp.legacy.events.OnLoginSuccess;
import com.brasanor.mlapp.legacy.events.OnRegisterSocialError;
import com.brasanor.mlapp.legacy.events.OnRegisterSocialSuccess;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.ui.fragments.DatePickerDialogFragment;
import com.brasanor.mlapp.legacy.ui.fragments.ProgressDialogFragment;
import com.brasanor.mlapp.legacy.ui.widget.BezelImageView;
import com.brasanor.mlapp.legacy.util.Mask;
import com.brasanor.mlapp.legacy.util.PhoneMask;
import com.brasanor.mlapp.legacy.util.Utils;
import com.brasanor.mlapp.legacy.util.ValidationMessages;
import com.brasanor.mlapp.legacy.util.validators.CPFValidator;
import com.brasanor.mlapp.legacy.util.validators.CustomerNameValidator;
import com.brasanor.mlapp.legacy.util.validators.EmailValidator;
import com.brasanor.mlapp.legacy.util.validators.PasswordValidator;
import com.brasanor.mlapp.legacy.util.validators.UserAgeValidator;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.oauth.OauthAPI;
import com.brasanor.mlapp.networking.oauth.TokenStorage;
import com.brasanor.mlapp.networking.payloads.output.CreateCustomerBody;
import com.brasanor.mlapp.networking.payloads.output.CreateSocialCustomerBody;
import com.brasanor.mlapp.networking.requesters.CustomerRequester;
import com.brasanor.mlapp.networking.requesters.OauthRequester;
import com.brasanor.mlapp.networking.requesters.UserInteractionsRequester;
import com.brasanor.mlapp.networking.requesters.WishlistRequester;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

/**
 * Activity em que é criado um novo cadastro de usuário
 */
public class RegisterActivity extends BaseSocialActivity {
    /**
     * Sent as storeId in every customer creation body built by getCustomerInfo.
     */
    public static final int STORE_ID = 200;
    /**
     * Values for the "login_type" extra; onCreate compares against the same literals, starting
     * Facebook sign-in for "F" and Google for "G", while "E" or no value leaves the form for
     * manual entry.
     */
    public static final String EXTRA_FACEBOOK_LOGIN = "F";
    public static final String EXTRA_GOOGLE_LOGIN = "G";
    public static final String EXTRA_EMAIL_LOGIN = "E";

    /**
     * Birth date is typed as dd/MM/yyyy to match the ##/##/#### mask and converted only when the
     * request body is built, e.g. 25/12/1990 becomes 1990-12-25.
     */
    private static final String DATE_FORMAT_SHOW = "dd/MM/yyyy";
    private static final String DATE_FORMAT_SAVE = "yyyy-MM-dd";

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.switch_promotion)
    Switch switchPromotion;

    @Bind(R.id.social_buttons)
    LinearLayout socialButtons;
    @Bind(R.id.social_info)
    RelativeLayout socialInfoContainer;

    @Bind(R.id.edit_date)
    EditText editDate;
    @Bind(R.id.social_name)
    AppCompatTextView socialName;
    @Bind(R.id.social_email)
    AppCompatTextView socialEmail;
    @Bind(R.id.account_image)
    BezelImageView imageAccount;
    @Bind(R.id.edit_email)
    EditText editEmail;
    @Bind(R.id.edit_name)
    EditText editName;
    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.edit_confirm_pwd)
    EditText editConfirmPwd;
    @Bind(R.id.edit_cpf)
    EditText editCpf;
    @Bind(R.id.edit_cell_phone)
    EditText editCellPhone;

    /**
     * Set by onSocialLoginDone; null means the email flow, and validation, body building and the
     * success and error handlers all branch on it.
     */
    private SocialInfo socialInfo;
    private OnDateSet onDateSet;
    private DatePickerDialogFragment datePickerDialogFragment;
    private ProgressDialogFragment progressDialogFragment;

    /**
     * Guards showLoading so a second continue tap while a request runs doesn't show the dialog
     * again; hideLoadingIfNeeded clears it.
     */
    private boolean isLoading;
    /**
     * Read from the "from_wellcome" extra; decides whether a successful login opens card entry
     * instead of finishing this screen.
     */
    private boolean isFromWellcomeScreen;
    CustomerRequester customerRequester;
    UserInteractionsRequester interactionsRequester;
    WishlistRequester wishlistRequester;
    OauthRequester oauthRequester;

    /**
     * Intent for the welcome flow; loginType is one of the EXTRA_* values, and "F" or "G" make
     * onCreate start that social sign-in immediately.
     */
    public static Intent launchFrom(final Context from, final boolean isFromWellcomeScreen, String loginType) {
        Intent intent = new Intent(from, RegisterActivity.class);
        intent.putExtra("from_wellcome", isFromWellcomeScreen);
        intent.putExtra("login_type", loginType);

        return intent;
    }

    public static Intent launchFrom(final Context from) {
        final Intent intent = new Intent(from, RegisterActivity.class);
        return intent;
    }

    /**
     * onCreate checks this extra only for presence, so the checkout step event is sent whenever
     * this launcher was used.
     */
    public static Intent launchWithStepTracking(final Context from) {
        final Intent intent = new Intent(from, RegisterActivity.class);
        intent.putExtra("track_checkout_step", true);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesters are built here from the application's core component, so they exist before
        // any click handler or event handler uses them.
        ApiGee apigee = MLApplication.get().coreComponent().apigee();
        TokenStorage storage = MLApplication.get().coreComponent().tokenStorage();
        OauthAPI oauthAPI = MLApplication.get().coreComponent().authenticationAPI();

        interactionsRequester = new UserInteractionsRequester(apigee);
        wishlistRequester = new WishlistRequester(apigee);
        customerRequester = new CustomerRequester(apigee);
        oauthRequester = new OauthRequester(oauthAPI, storage);


        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_register));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);

        TrackerManager.getInstance().trackScreen(this, "Criar cadastro");
        if (getIntent().hasExtra("track_checkout_step")) {
            trackCheckoutStep();
        }

        final Drawable iconNavigation = mToolbar.getNavigationIcon();
        if (iconNavigation != null) {
            final Drawable icon = Utils.changeIconColor(this, iconNavigation, android.R.color.white);
            mToolbar.setNavigationIcon(icon);
        }

        // The watchers format text as it is typed, and validation reads that formatted text, e.g.
        // validCPF checks the CPF in its ###.###.###-## form.
        TextWatcher cpfMask = Mask.insert("###.###.###-##", editCpf);
        TextWatcher dateMask = Mask.insert("##/##/####", editDate);
        TextWatcher phoneMask = PhoneMask.insert(editCellPhone);

        editCpf.addTextChangedListener(cpfMask);
        editDate.addTextChangedListener(dateMask);
        editCellPhone.addTextChangedListener(phoneMask);

        datePickerDialogFragment = DatePickerDialogFragment.newInstance();
        initProgressDialogFragment();

        // Without the extra the flag stays false, so this screen finishes itself after a
        // successful login.
        if (getIntent().hasExtra("from_wellcome")) {
            isFromWellcomeScreen = getIntent().getBooleanExtra("from_wellcome", false);
        }

        // The form starts in manual mode; setSocialViews swaps these two containers once a social
        // profile arrives.
        socialButtons.setVisibility(View.VISIBLE);
        socialInfoContainer.setVisibility(View.GONE);

        // The welcome's social sign-ups ("F", "G") start that sign-in at once.
        String loginType = savedInstanceState == null ? getIntent().getStringExtra("login_type") : null;
        if ("F".equals(loginType)) {
            loginOnFacebook();
        } else if ("G".equals(loginType)) {
            loginOnGoogle();
        }
    }

    @OnFocusChange( {
            R.id.edit_confirm_pwd,
            R.id.edit_pwd,
            R.id.edit_cell_phone,
            R.id.edit_name,
            R.id.edit_email,
            R.id.edit_date,
            R.id.edit_cpf })
    void onFocusChange(final EditText v) {
        // The field's hint text is the analytics label, so a field without a hint is not tracked.
        if (v.getHint() != null) {
            String fieldName = v.getHint().toString();
            TrackerManager.getInstance().trackEvent(this, "Login Cliente", "Criar cadastro", fieldName);
        }
    }

    @Override
    protected void onStart() {
        // Dismisses any loading dialog still shown when the activity returns to the foreground,
        // for example after the social sign-in screen.
        super.onStart();
        hideLoadingIfNeeded();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 222 is the request code used when opening CardAddActivity after login; a return with no
        // data intent leaves this screen open.
        if (requestCode == 222 && data != null) {
            // Voltando da CardAddActivity em formulário de boas vindas, segue para próxima activity
            setResult(Activity.RESULT_OK);
            // Finishing before starting the success screen means going back from it does not
            // return to this form.
            finish();
            startActivity(WellcomeSuccessActivity.launchFrom(this));
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Up navigation reports RESULT_CANCELED, while a completed registration reports RESULT_OK,
        // so the caller can tell them apart.
        if (item.getItemId() == android.R.id.home) {
            TrackerManager.getInstance().trackEvent(this, "Login Cliente", "Criar cadastro", "Voltar");
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        TrackerManager.getInstance().trackEvent(this, "Login Cliente", "Criar cadastro", "Voltar dipositivo");
    }

    @OnClick(R.id.btn_continue)
    void onContinueClicked() {
        TrackerManager.getInstance().trackEvent(this, "Login Cliente", "Criar cadastro", "Continuar");
        if (switchPromotion.isChecked()) {
            TrackerManager.getInstance().trackEvent(this, "Login Cliente", "Criar cadastro", "Receber ofertas");
        }
        // The registration event is sent on every tap, before validation, labelled by getMethod.
        TrackerManager.getInstance().trackCustom(this, new RegistrationEvent(getMethod()));

        // Nothing is sent when a check fails; validateFields has already toasted the message for
        // the first failing field.
        if (validateFields()) {
            showLoading();
            // Ele pode registrar Customer diretamente, se for Login com email ou flow social, com Oauth primeiro
            if (socialInfo == null) {
                registerCustomer();
            } else {
                requestSocialOauth();
            }
        }
    }

    /**
     * Label for the registration analytics event: the social profile's string form, or a fixed
     * label for the email flow.
     */
    private String getMethod() {
        return socialInfo != null ? socialInfo.toString() : "Email/CPF/CNPJ";
    }

    @OnClick(R.id.facebook_sign_in)
    void onFacebookSigninClicked() {
        TrackerManager.getInstance().trackEvent(this, "Login Cliente", "Criar cadastro", "facebook");
        loginOnFacebook();
    }

    @OnClick(R.id.google_sign_in)
    void onGoogleButtonClicked() {
        TrackerManager.getInstance().trackEvent(this, "Login Cliente", "Criar cadastro", "google");
        loginOnGoogle();
    }

    @OnClick(R.id.calendar_img)
    void onCalendarClick() {
        // The isAdded check keeps repeated taps from showing the same fragment instance again
        // while it is open.
        if (!datePickerDialogFragment.isAdded()) {
            datePickerDialogFragment.show(getSupportFragmentManager(), "DATE_PICKER");
        }
    }

    @OnClick( {
            R.id.show_pwd_img,
            R.id.show_confirm_img })
    void onShowPwdClicked(View v) {
        // A null transformation method means the text is plain, so the first tap on a masked field
        // reveals it and the next tap masks it again.
        if (v.getId() == R.id.show_pwd_img) {
            if (editPwd.getTransformationMethod() == null) {
                editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                editPwd.setTransformationMethod(null);
            }
        } else {
            if (v.getId() == R.id.show_confirm_img) {
                if (editConfirmPwd.getTransformationMethod() == null) {
                    editConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    editConfirmPwd.setTransformationMethod(null);
                }
            }
        }
    }

    @Override
    protected void onSocialLoginDone(final SocialInfo info) {
        // Storing the profile moves every later step to the social branch: the email comes from
        // the profile and continue starts with social OAuth.
        socialInfo = info;

        if (info.getOrigin() == SocialInfo.SocialOrigin.FACEBOOK) {
        }

        setSocialViews();
    }

    @Override
    protected void onSocialLoginFail(SocialInfo.SocialOrigin origin) {
        // Clears any loading dialog so the user can retry after the error toast.
        hideLoadingIfNeeded();
        Toast.makeText(RegisterActivity.this, R.string.social_connect_error, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onSocialLoginCanceled() {
        hideLoadingIfNeeded();
    }

    /**
     * Checks the fields in a fixed order and stops at the first failing one; result turns true
     * only in the innermost branch after every check passes, e.g. an empty CPF fails at once
     * without the other fields being looked at.
     */
    private boolean validateFields() {
        boolean result = false;

        if (editCpf.getText().toString().trim().length() == 0) {
            toastValidationError(R.string.register_field_cpf);
        } else if (validCPF()) {
            String customerName = editName.getText().toString().trim();
            if (customerName.length() == 0) {
                toastValidationError(R.string.register_field_name);
            } else if (validName(customerName)) {
                // Email is required unless the social profile supplies one; a profile without an
                // email falls back to the typed field, which setupUserEmailViews leaves visible in
                // that case.
                if (socialInfo == null || (socialInfo != null && socialInfo.getEmail() != null) || editEmail.getText().toString().trim().length() > 0) {

                    String email;
                    if (socialInfo != null && socialInfo.getEmail() != null) {
                        email = socialInfo.getEmail();
                    } else {
                        email = editEmail.getText().toString().trim();
                    }

                    // The && short-circuits, so an invalid email skips the age check and its
                    // toasts.
                    if (validEmail(email) && validUserAge()) {
                        String choosedPass = editPwd.getText().toString().trim();
                        if (choosedPass.length() == 0) {
                            toastValidationError(R.string.register_field_pwd);
                        } else if (validPassword(choosedPass)) {
                            String confirmedPass = editConfirmPwd.getText().toString().trim();
                            if (confirmedPass.trim().length() == 0) {
                                toastValidationError(R.string.register_field_confirm);
                            } else if (validPassword(confirmedPass)) {
                                // Passwords are compared after trimming, the same form that
                                // getCustomerInfo and requestOauth send.
                                if (!editConfirmPwd.getText().toString().trim().contentEquals(editPwd.getText().toString().trim())) {
                                    toastValidationError(R.string.register_field_pwd_diff);
                                } else {
                                    // Phone is optional: an empty unmasked value passes, but
                                    // unmasked lengths of 1 to 9 are rejected, e.g. 9 fails while
                                    // 10 or 11 pass.
                                    String phone = PhoneMask.unmask(editCellPhone.getText().toString());
                                    if (phone.length() > 0 && phone.length() < 10) {
                                        toastValidationError(R.string.register_field_phone_incorrect);
                                    } else {
                                        result = true;
                                    }
                                }
                            }
                        }
                    }

                } else {
                    toastValidationError(R.string.register_field_email);
                }
            }
        }
        return result;
    }

    /**
     * Each valid* helper runs its validator, toasts its own message on failure and returns the
     * outcome, so validateFields can chain them.
     */
    private boolean validName(String customerName) {
        CustomerNameValidator nameValidator = new CustomerNameValidator();
        boolean customNameIsValid = true;
        if (!nameValidator.validate(customerName)) {
            toastValidationError(R.string.register_field_name_incorrect);
            customNameIsValid = false;
        }
        return customNameIsValid;
    }

    private boolean validPassword(String password) {
        PasswordValidator passwordValidator = new PasswordValidator();
        boolean passwordIsValid = true;
        if (!passwordValidator.validate(password)) {
            toastValidationError(R.string.register_field_pwd_invalid);
            passwordIsValid = false;
        }
        return passwordIsValid;
    }

    private boolean validEmail(String email) {
        EmailValidator emailValidator = new EmailValidator();
        boolean emailIsValid = true;
        if (!emailValidator.validate(email)) {
            toastValidationError(R.string.register_field_email_invalid);
            emailIsValid = false;
        }
        return emailIsValid;
    }

    /**
     * Validates the CPF in its masked form, exactly as the ###.###.###-## watcher left it.
     */
    private boolean validCPF() {
        CPFValidator cpfValidator = new CPFValidator();
        boolean cpfIsValid = true;
        String formattedCpf = editCpf.getText().toString();

        if (!cpfValidator.validateFormatted(formattedCpf)) {
            toastValidationError(R.string.register_field_cpf_not_valid);
            cpfIsValid = false;
        }
        return cpfIsValid;
    }

    private boolean validUserAge() {
        boolean dateIsValid = true;

        String formattedDate = editDate.getText().toString().trim();
        UserAgeValidator ageValidator = new UserAgeValidator();
        AgeValidation dateValidation = ageValidator.validate(formattedDate);
        // The checks below are independent ifs, so an empty date shows the required-date toast and
        // can also show the toast for the validator's result.
        if (dateValidation != AgeValidation.VALID) {
            if (TextUtils.isEmpty(formattedDate)) {
                toastValidationError(R.string.register_field_birth);
            }
            if (dateValidation == AgeValidation.INVALVID_MIN_AGE) {
                toastValidationError(R.string.register_field_birth_minimum);
            }
            if (dateValidation == AgeValidation.INVALVID_MAX_AGE) {
                toastValidationError(R.string.register_field_birth_maximum);
            }
            if (dateValidation == AgeValidation.INVALID_OTHER) {
                toastValidationError(R.string.register_field_birth_incorrect);
            }
            dateIsValid = false;
        }
        return dateIsValid;
    }

    /**
     * Writes the picked date in the display format so getCustomerInfo can parse it back;
     * Calendar.set takes a zero-based month, so year 1990, month 11, day 25 shows as 25/12/1990.
     */
    public void onEvent(final OnDateSet event) {
        onDateSet = event;

        final Calendar calendar = Calendar.getInstance();
        calendar.set(event.getYear(), event.getMonth(), event.getDay());
        final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_SHOW);
        editDate.setText("");
        editDate.setText(dateFormat.format(calendar.getTime()));
    }

    /**
     * Any exception while building the body or starting the request is logged and the dialog
     * hidden, so the user can tap continue again; the register success and error handlers take
     * over from there.
     */
    private void registerCustomer() {
        try {
            customerRequester.createCustomer(getCustomerInfo());
        } catch (Exception e) {
            Timber.e(e.getMessage());
            hideLoadingIfNeeded();
        }
    }

    private CreateCustomerBody getCustomerInfo() {
        CreateCustomerBody.Builder builder = CreateCustomerBody.newBuilder();
        SimpleDateFormat dateFormatSave = new SimpleDateFormat(DATE_FORMAT_SAVE);
        SimpleDateFormat dateFormatShow = new SimpleDateFormat(DATE_FORMAT_SHOW);

        String birthDate = null;
        String email;

        // Same email choice as validateFields, so the address that was validated is the one sent.
        if (socialInfo != null && socialInfo.getEmail() != null) {
            email = socialInfo.getEmail();
        } else {
            email = editEmail.getText().toString().trim();
        }

        // A blank or unparsable date leaves birthDate null in the body; a parse failure is only
        // printed, not shown to the user.
        if (editDate.getText().toString().trim().length() > 0) {
            String dateText = editDate.getText().toString();
            try {
                Date date = dateFormatShow.parse(dateText);
                birthDate = dateFormatSave.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        // CPF and phone go through the Mask and PhoneMask helpers instead of being sent as typed,
        // with the phone split into area code and number; name and password are trimmed as in
        // validation.
        builder.birthDate(birthDate)//
                .name(editName.getText().toString().trim())//
                .email(email)//
                .cpfCnpj(Mask.unmask(editCpf.getText().toString()))//
                .password(editPwd.getText().toString().trim())//
                .newsletterEnabled(switchPromotion.isChecked())//
                .cellPhone(PhoneMask.getPhone(editCellPhone.getText().toString()))//
                .cellPhoneAreaCode(PhoneMask.getPhoneArea(editCellPhone.getText().toString()))//
                .storeId(STORE_ID);

        return builder.build();
    }

    /**
     * Links the social profile to the customer just created, passing the social origin's string
     * form with the request.
     */
    private void registerSocial(Customer customer) {
        customerRequester.createSocialCustomer(socialInfo.getOrigin().toString(), getSocialCustomerInfo(customer));
    }

    private CreateSocialCustomerBody getSocialCustomerInfo(Customer customer) {
        Timber.d("Linking social profile - email: " + customer.getEmail() + ", customer_id: " + customer.getId() + ", customer_social_id: " + socialInfo.getId() + ", social_name: " + socialInfo.getOrigin().toString());

        return CreateSocialCustomerBody.newBuilder()//
                .customerSocialId(socialInfo.getId())//
                .customerId(customer.getId())//
                .email(customer.getEmail())//
                .build();
    }

    private void requestSocialOauth() {
        oauthRequester.loginWithSocial(socialInfo);
    }

    /**
     * Email-flow login right after creation, using the same trimmed credentials that were
     * registered.
     */
    private void requestOauth() {
        oauthRequester.loginWithEmail(editEmail.getText().toString().trim(), editPwd.getText().toString().trim());
    }

    private void showGenericError() {
        Toast.makeText(this, getResources().getString(R.string.register_generic_error_message), Toast.LENGTH_LONG).show();
    }

    /**
     * Sends the newsletter analytics event every time it runs, whatever the promotion switch says.
     */
    private void showRegisterSuccess() {
        TrackerManager.getInstance().trackCustom(this, new AdometryNewsletterEvent());
        Toast.makeText(RegisterActivity.this, getResources().getString(R.string.register_success), Toast.LENGTH_LONG).show();
    }

    /**
     * The profile's name and email are also copied into the edit fields, so validation and the
     * request body see them; the typed email field is hidden only when the profile has an email.
     */
    private void setSocialViews() {
        setupUserNameViews();
        setupUserEmailViews();
        setupUserPictureViews();
        socialButtons.setVisibility(View.GONE);
        socialInfoContainer.setVisibility(View.VISIBLE);
    }

    private void setupUserPictureViews() {
        if (socialInfo != null && !TextUtils.isEmpty(socialInfo.getPictureUrl())) {
            // The same default picture is the placeholder while loading and the image shown when
            // the load fails.
            Picasso.with(this).load(socialInfo.getPictureUrl()).placeholder(R.drawable.none_user_picture).error(R.drawable.none_user_picture).into(imageAccount);
        } else {
            imageAccount.setImageResource(R.drawable.none_user_picture);
        }
    }

    private void setupUserEmailViews() {
        if (socialInfo != null && socialInfo.getEmail() != null) {
            socialEmail.setText(socialInfo.getEmail());
            editEmail.setText(socialInfo.getEmail());
            socialEmail.setVisibility(View.VISIBLE);
            editEmail.setVisibility(View.GONE);
        } else {
            socialEmail.setVisibility(View.GONE);
            editEmail.setVisibility(View.VISIBLE);
        }
    }

    private void setupUserNameViews() {
        if (socialInfo != null && socialInfo.getName() != null) {
            socialName.setText(socialInfo.getName());
            // The name field stays visible and prefilled, so the user can still change the name
            // taken from the profile.
            editName.setText(socialInfo.getName());
            socialName.setVisibility(View.VISIBLE);
        } else {
            socialName.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is dismissed here and not shown again, so the linking or login that follows runs
     * without it; social users get their profile linked, email users are logged in.
     */
    public void onEvent(final OnCustomerRegisterSuccess event) {
        hideLoadingIfNeeded();

        if (socialInfo != null) {
            registerSocial(event.getCustomer());
        } else {
            requestOauth();
        }
    }

    /**
     * An error with code, field and limits becomes a specific message from ValidationMessages;
     * without an error object the generic message is shown.
     */
    public void onEvent(final OnCustomerRegisterError event) {
        if (event.getError() != null) {
            String errorMessage = ValidationMessages.getErrorMessage(this, event.getError().getCode(), event.getError().getField(), event.getError().getMaximum(), event.getError().getMinimum());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        } else {
            showGenericError();
        }

        hideLoadingIfNeeded();
    }

    /**
     * After linking, social OAuth runs again, closing the loop that began with the 401 handled in
     * onEvent(OnLoginError).
     */
    public void onEvent(final OnRegisterSocialSuccess event) {
        requestSocialOauth();
    }

    /**
     * Same handling as customer creation errors, applied to the linking step.
     */
    public void onEvent(final OnRegisterSocialError event) {
        if (event.getError() != null) {
            String errorMessage = ValidationMessages.getErrorMessage(this, event.getError().getCode(), event.getError().getField(), event.getError().getMaximum(), event.getError().getMinimum());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        } else {
            showGenericError();
        }

        hideLoadingIfNeeded();
    }

    public void onEvent(final OnLoginSuccess event) {
        hideLoadingIfNeeded();

        Customer customerInfo = event.getResponse().getCustomer();
        // Read before saving so it still holds the session that existed before this login,
        // possibly a guest.
        ApplicationUser previousUser = UserManager.instance().getCurrentUser();

        if (socialInfo != null) {
            UserManager.instance().saveApplicationUser(customerInfo, socialInfo);
        } else {
            UserManager.instance().saveApplicationUser(customerInfo);
        }

        AppsFlyerLib.getInstance().setCustomerUserId(customerInfo.getId());
        MLApplication.getInstance().trackUser(UserManager.instance().getCurrentUser());
        MLApplication.get().registerPushToken();

        // Mergiando um usuario temporario com o usuario recem logado
        if (previousUser.getStatus() == ApplicationUser.Status.GUEST) {
            // tempId is the guest's customer id from the previous session and newId comes from the
            // user just saved; the interactions merge always gets both.
            String tempId = previousUser.getCustomer().getId();
            String newId = UserManager.instance().getCurrentUser().getCustomer().getId();
            interactionsRequester.merge(tempId, newId);

            // Só merga a wishlist se o usuário atual tiver um id de cliente
            ApplicationUser user = UserManager.instance().getCurrentUser();
            if (user != null &&
                    user.getCustomer() != null &&
                    user.getCustomer().getId() != null) {

                wishlistRequester.merge(tempId, newId);
            }
        }
        // Caso no wellcome, nao se pode finalizar a tela. isto é feito depois de cadastrar e salvar um cartao
        if (isFromWellcomeScreen) {
            // Card entry receives the new customer, and request code 222 routes its return to
            // onActivityResult, which finishes this screen.
            Intent intent = new Intent(this, CardAddActivity.class);
            intent.putExtra("customer", customerInfo);
            intent.putExtra("save_card", true);
            intent.putExtra("wellcome", true);
            startActivityForResult(intent, 222);
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        } else {
            showRegisterSuccess();
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Any other failure, including an email login error after the customer was already created,
     * hides the dialog and shows the registration toast while the screen stays open.
     */
    public void onEvent(final OnLoginError event) {
        if (socialInfo != null && event.getError() != null && event.getCode() == 401) {
            // Login social recusado com 401: cadastra o cliente antes
            registerCustomer();
        } else {
            hideLoadingIfNeeded();
            showRegisterSuccess();
        }
    }

    /**
     * The dialog fragment is created once here and reused by every showLoading call; isLoading
     * starts false.
     */
    private void initProgressDialogFragment() {
        isLoading = false;
        progressDialogFragment = ProgressDialogFragment.newInstance(getString(R.string.loading_customer));
    }

    private void showLoading() {
        if (!isLoading) {

            isLoading = true;
            progressDialogFragment.show(getSupportFragmentManager(), ProgressDialogFragment.DIALOG_TAG);

        }
    }

    /**
     * dismissAllowingStateLoss lets this run from onStart or from event handlers even after state
     * was saved, and the null and isAdded checks make it do nothing when no dialog is shown.
     */
    private void hideLoadingIfNeeded() {
        isLoading = false;

        if (progressDialogFragment != null) {
            if (progressDialogFragment.isAdded()) {
                progressDialogFragment.dismissAllowingStateLoss();
            }
        }
    }

    private void toastValidationError(int messageResId) {
        Toast.makeText(RegisterActivity.this, getString(messageResId), Toast.LENGTH_LONG).show();
    }

    /**
     * Reports checkout step 3 with the products and total of the application's current basket.
     */
    private void trackCheckoutStep() {
        Basket basket = MLApplication.getBasket();
        CheckoutEvent event = new CheckoutEvent();
        event.setStep(3);
        event.setBasketProducts(basket.getProducts());
        event.setPrice(basket.getTotal());

        TrackerManager.getInstance().trackCustom(this, event);

    }
}

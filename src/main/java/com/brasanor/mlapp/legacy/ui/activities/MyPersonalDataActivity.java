/*
 * Shows the signed-in customer's personal data for editing and sends the changes to the server
 * behind a password check. onCreate sets up the toolbar and input masks, reads the cached customer
 * for its id, then requests fresh data while a progress dialog is showing. Results come back as
 * EventBus events, which are delivered only between onStart and onStop. A successful load fills
 * the form. Continue validates the fields and opens a password dialog. The entered password comes
 * back as an event, the fields are validated again, and an update body is built and sent. The
 * update result then ends the screen or shows an error toast. Network errors swap the form for a
 * retry view.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.Customer;
import com.brasanor.mlapp.legacy.bean.AgeValidation;
import com.brasanor.mlapp.legacy.events.OnDateSet;
import com.brasanor.mlapp.legacy.events.OnGetCustomerSuccess;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnPasswordInputted;
import com.brasanor.mlapp.legacy.events.OnUpdateCustomerError;
import com.brasanor.mlapp.legacy.events.OnUpdateCustomerSuccess;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.ui.fragments.DatePickerDialogFragment;
import com.brasanor.mlapp.legacy.ui.fragments.PasswordFragmentDialog;
import com.brasanor.mlapp.legacy.ui.fragments.ProgressDialogFragment;
import com.brasanor.mlapp.legacy.util.Mask;
import com.brasanor.mlapp.legacy.util.PhoneMask;
import com.brasanor.mlapp.legacy.util.Utils;
import com.brasanor.mlapp.legacy.util.ValidationMessages;
import com.brasanor.mlapp.legacy.util.validators.UserAgeValidator;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.payloads.output.UpdateCustomerBody;
import com.brasanor.mlapp.networking.requesters.CustomerRequester;
import com.brasanor.mlapp.utils.Preconditions;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

public class MyPersonalDataActivity extends BaseActivity {
    /**
     * Matched as a substring of the update error body to tell a wrong password apart from field
     * errors.
     */
    private static final String PASSWORD_ERROR        = "Invalid E-mail and/or password";
    /**
     * Sent as storeId with every update body.
     */
    private static final int    STORE_ID              = 200;
    /**
     * Birth dates are shown and typed in as day/month/year but stored and sent in ISO order, e.g.
     * 25/12/1990 on screen is 1990-12-25 in the payload.
     */
    private static final String DATE_FORMAT_SHOW      = "dd/MM/yyyy";
    private static final String DATE_FORMAT_SAVE      = "yyyy-MM-dd";
    private Customer customer;
    private PasswordFragmentDialog passwordDialogFragment;
    private DatePickerDialogFragment datePickerDialogFragment;
    private OnDateSet onDateSet;
    CustomerRequester customerRequester;
    @Bind(R.id.app_toolbar)       View viewToolbar;
    private                       Toolbar mToolbar;
    @Bind(R.id.text_cpf)          AppCompatTextView textViewCpf;
    @Bind(R.id.text_email)        AppCompatTextView editEmail;
    @Bind(R.id.edit_name)         EditText editName;
    @Bind(R.id.edit_rg)           EditText editRg;
    @Bind(R.id.radio_sex)         RadioGroup radioGroupSex;
    @Bind(R.id.radio_m)           RadioButton radioM;
    @Bind(R.id.radio_f)           RadioButton radioF;
    @Bind(R.id.edit_cell_phone)   EditText editCellPhone;
    @Bind(R.id.edit_homephone)    EditText editHomePhone;
    @Bind(R.id.edit_date)         EditText editDate;
    @Bind(R.id.switch_promotion)  Switch switchPromotion;
    @Bind(R.id.personal_data_view) ScrollView personalDataView;
    @Bind(R.id.connection_error_view) FrameLayout frameConnectionError;
    /**
     * Guards showLoading so the progress dialog is not shown again while already on screen; reset
     * in hideLoadingIfNeeded.
     */
    private boolean isLoading;
    private ProgressDialogFragment progressDialogFragment;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_personal_data;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any annotated field below is touched.
        ButterKnife.bind(this);
        TrackerManager.getInstance().trackScreen(this, "Seu Espaço - Dados Pessoais");

        ApiGee apigee = MLApplication.get().coreComponent().apigee();
        customerRequester = new CustomerRequester(apigee);
        // The error view starts hidden; only OnNetworkError shows it, and onTryAgain hides it
        // again.
        frameConnectionError.setVisibility(View.GONE);

        initProgressDialogFragment();

        passwordDialogFragment = PasswordFragmentDialog.newInstance();
        datePickerDialogFragment = DatePickerDialogFragment.newInstance();

        // The real Toolbar sits inside the included app_toolbar view, so it is found there rather
        // than bound directly.
        mToolbar = (Toolbar) ButterKnife.findById(viewToolbar, R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_my_personal_data));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable iconNavigation = mToolbar.getNavigationIcon();
        if (iconNavigation != null) {
            iconNavigation = Utils.changeIconColor(this, iconNavigation, android.R.color.white);
            mToolbar.setNavigationIcon(iconNavigation);
        }

        // Masks reformat the text as the user types; the phone masks are later reversed with
        // PhoneMask.unmask and the get-area/get-phone helpers.
        TextWatcher dateMask = Mask.insert("##/##/####", editDate);
        TextWatcher phoneMask = PhoneMask.insert(editCellPhone);
        TextWatcher homePhoneMask = PhoneMask.insert(editHomePhone);
        editDate.addTextChangedListener(dateMask);
        editCellPhone.addTextChangedListener(phoneMask);
        editHomePhone.addTextChangedListener(homePhoneMask);

        // The cached user only provides the id for the first request; customer is replaced by the
        // server copy in onEvent(OnGetCustomerSuccess).
        customer = UserManager.instance().getCurrentUser().getCustomer();

        requestData();
    }

    @OnClick(R.id.calendar)
    void onCalendarClicked(View v) {
        // Showing a dialog fragment that is already added fails, so a second tap while it is open
        // is ignored.
        if (!datePickerDialogFragment.isAdded()) {
            datePickerDialogFragment.show(getSupportFragmentManager(), "DATE_PICKER");
        }
    }

    @OnClick(R.id.button_continue)
    void onContinueClicked(View v) {
        // Only a form that passes validation leads to the password dialog; the password comes back
        // through onEvent(OnPasswordInputted).
        if (checkFields()) {
            passwordDialogFragment.show(getSupportFragmentManager(), PasswordFragmentDialog.FRAGMENT_TAG);
        }
    }

    private void loadCustomerData() {
        // CPF and e-mail are display-only labels prefixed with their caption, which is why the
        // update body takes them from customer and not from these views.
        textViewCpf.setText(getResources().getString(R.string.personal_cpf) + ": " + customer.getCpfCnpj());
        editEmail.setText(getResources().getString(R.string.personal_email) + ": " + customer.getEmail());
        editName.setText(customer.getName());
        editRg.setText(customer.getRg());
        // Area code and number are joined into one string only when both are present, so the phone
        // mask can format them as a single value.
        if (!Preconditions.isNullOrEmpty(customer.getCellPhoneAreaCode()) && !Preconditions.isNullOrEmpty(customer.getCellPhone())) {
            editCellPhone.setText(customer.getCellPhoneAreaCode() + customer.getCellPhone());
        }

        if (!Preconditions.isNullOrEmpty(customer.getHomePhoneAreaCode()) && !Preconditions.isNullOrEmpty(customer.getHomePhone())) {
            editHomePhone.setText(customer.getHomePhoneAreaCode() + customer.getHomePhone());
        }

        switchPromotion.setChecked(customer.isNewsLetterEnabled());

        // Any gender other than F, in any case, checks the M button; a null gender leaves both
        // unchecked, which checkFields later rejects.
        if (customer.getGender() != null) {
            if (customer.getGender().equalsIgnoreCase("F")) {
                radioF.setChecked(true);
            } else {
                radioM.setChecked(true);
            }
        }

        // A birth date that cannot be parsed as yyyy-MM-dd leaves the field empty rather than
        // showing the raw text.
        if(!TextUtils.isEmpty(customer.getBirthDate())){
            try {
                editDate.setText(getDateToShow(customer.getBirthDate()));
            } catch (ParseException e) {
                e.printStackTrace();

                editDate.setText("");
            }
        }
    }

    private boolean checkFields(){
        // Checks run in order (name, gender, age, cell phone, home phone); the first failure shows
        // its toast and the rest are skipped, so at most one message appears per call.
        boolean valid = false;

        if(editName.getText().toString().trim().length() == 0){
            Toast.makeText(this,getResources().getString(R.string.personal_customer_check_name),Toast.LENGTH_LONG).show();
        }else if(radioGroupSex.getCheckedRadioButtonId() != R.id.radio_m &&  radioGroupSex.getCheckedRadioButtonId() != R.id.radio_f){
            Toast.makeText(this,getResources().getString(R.string.personal_customer_check_email),Toast.LENGTH_LONG).show();
        }else if(!validUserAge()){
            /* Error toast happens inside this method*/
        }else{
            String cellPhone = PhoneMask.unmask(editCellPhone.getText().toString());
            // Both phones are optional: an unmasked length of 0 passes, 1 to 9 fails, and 10 or
            // more passes.
            if(cellPhone.length() > 0 && cellPhone.length() < 10){//optional, but needs at least 10 digits when filled
                Toast.makeText(this,getResources().getString(R.string.register_field_phone_incorrect),Toast.LENGTH_LONG).show();
            }else{
                String homePhone = PhoneMask.unmask(editHomePhone.getText().toString());
                if(homePhone.length() > 0 && homePhone.length() < 10){//optional, but needs at least 10 digits when filled
                    Toast.makeText(this,getResources().getString(R.string.register_field_phone_incorrect),Toast.LENGTH_LONG).show();
                }else {
                    valid = true;
                }
            }

        }

        return valid;
    }

    private boolean validUserAge() {
        String formattedDate = editDate.getText().toString().trim();
        AgeValidation dateValidation = new UserAgeValidator().validate(formattedDate);

        boolean valid;
        if (dateValidation != AgeValidation.VALID) {
            // An empty date gets its own toast, and the validator's result can add a second toast
            // after it.
            if (TextUtils.isEmpty(formattedDate)) {
                toast(R.string.register_field_birth);
            }
            if (dateValidation == AgeValidation.INVALVID_MIN_AGE)
                toast(R.string.register_field_birth_minimum);

            if (dateValidation == AgeValidation.INVALVID_MAX_AGE)
                toast(R.string.register_field_birth_maximum);

            if (dateValidation == AgeValidation.INVALID_OTHER)
                toast(R.string.register_field_birth_incorrect);

            valid = false;
        } else {
            valid = true;
        }

        return valid;
    }


    /**
     * Turns the on-screen form into the stored form, e.g. 05/03/1980 becomes 1980-03-05; throws
     * ParseException if the text does not fit dd/MM/yyyy.
     */
    private String getDateToSave(String dateParam) throws ParseException{
        SimpleDateFormat dateFormatSave = new SimpleDateFormat(DATE_FORMAT_SAVE);
        SimpleDateFormat dateFormatShow = new SimpleDateFormat(DATE_FORMAT_SHOW);

        Date date = dateFormatShow.parse(dateParam);

        return dateFormatSave.format(date);
    }

    /**
     * Reverse of getDateToSave: 1980-03-05 becomes 05/03/1980.
     */
    private String getDateToShow(String dateParam) throws ParseException{
        SimpleDateFormat dateFormatSave = new SimpleDateFormat(DATE_FORMAT_SAVE);
        SimpleDateFormat dateFormatShow = new SimpleDateFormat(DATE_FORMAT_SHOW);

        Date date = dateFormatSave.parse(dateParam);

        return dateFormatShow.format(date);
    }

    private void updateData(String pwd){
        // Validates again at submit time, because the form can be edited between tapping continue
        // and entering the password.
        if(checkFields()){
            UpdateCustomerBody body = getCustomerInfo(pwd);
            // The result does not come back here; it arrives as an OnUpdateCustomerSuccess or
            // OnUpdateCustomerError event.
            customerRequester.updateCustomer(customer.getId(), body);
        }
    }

    private UpdateCustomerBody getCustomerInfo(String pwd){
        UpdateCustomerBody.Builder builder = UpdateCustomerBody.newBuilder();

        // If the date fails to parse, the empty string stays and is sent as the birth date.
        String dateToSave = "";
        String phoneArea = null, phone = null;
        String cellphone = null, cellphoneArea = null;

        try {
            dateToSave = getDateToSave(editDate.getText().toString());
        } catch (ParseException e) {
            Timber.e(e.getMessage());
        }

        // A blank phone field leaves both area and number null in the body, not empty strings.
        if (editHomePhone.getText().toString().trim().length() > 0) {
            phoneArea = PhoneMask.getPhoneArea(editHomePhone.getText().toString());
            phone = PhoneMask.getPhone(editHomePhone.getText().toString());
        }

        if (editCellPhone.getText().toString().trim().length() > 0) {
            cellphoneArea = PhoneMask.getPhoneArea(editCellPhone.getText().toString());
            cellphone = PhoneMask.getPhone(editCellPhone.getText().toString());
        }

        // Gender is F only when radioF is checked, otherwise M; checkFields has already made sure
        // one of the two is checked.
        builder
            .birthDate(dateToSave)
            .name(editName.getText().toString().trim())
            .gender(radioF.isChecked() ? "F" : "M")
            .cpfCnpj(Mask.unmask(customer.getCpfCnpj()))
            .rg(editRg.getText().toString())
            .email(customer.getEmail())
            .newsletterEnabled(switchPromotion.isChecked())
            .password(pwd)
            .homePhone(phone)
            .homePhoneAreaCode(phoneArea)
            .cellPhone(cellphone)
            .cellPhoneAreaCode(cellphoneArea)
            .storeId(STORE_ID);

        return builder.build();
    }

    private void showGenericError(){
        Toast.makeText(this,getResources().getString(R.string.personal_customer_update_error),Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the progress dialog before the request; every result handler then closes it through
     * hideLoadingIfNeeded.
     */
    private void requestData(){
        showLoading();
        customerRequester.getCustomer(customer.getId());
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initProgressDialogFragment() {
        isLoading = false;
        String message = getString(R.string.loading_customer);
        progressDialogFragment = ProgressDialogFragment.newInstance(message);
    }

    private void showLoading() {
        // Calling this from both requestData and the password event cannot stack two dialogs.
        if (!isLoading) {
            isLoading = true;
            progressDialogFragment.show(getSupportFragmentManager(), ProgressDialogFragment.DIALOG_TAG);
        }
    }

    private void hideLoadingIfNeeded() {
        // isLoading is cleared only when the dialog was really attached, so a dialog that was
        // never added keeps the flag as it is.
        if (progressDialogFragment != null && progressDialogFragment.isAdded()) {
            progressDialogFragment.dismissAllowingStateLoss();
            isLoading = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered check avoids registering twice when onStart runs again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(OnPasswordInputted event){
        showLoading();
        // Posted when the password dialog returns a password; the loading dialog covers the update
        // request.
        updateData(event.getPassword());
    }

    public void onEvent(OnDateSet event){
        onDateSet = event;

        Calendar calendar = Calendar.getInstance();
        // The month value goes unchanged into Calendar.set, where January is 0.
        calendar.set(event.getYear(), event.getMonth(), event.getDay());

        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_SHOW);
        editDate.setText("");
        String date = dateFormat.format(calendar.getTime());

        editDate.setText(date);
    }

    public void onEvent(OnGetCustomerSuccess event) {
        personalDataView.setVisibility(View.VISIBLE);
        customer = event.getCustomer();
        // The fresh server copy replaces both this screen's customer and the stored application
        // user before the form is filled.
        UserManager.instance().saveApplicationUser(event.getCustomer());
        loadCustomerData();
        hideLoadingIfNeeded();
    }

    public void onEvent(OnUpdateCustomerSuccess event) {
        // The stored user is refreshed with the server's updated copy before the screen closes.
        UserManager.instance().saveApplicationUser(event.getCustomer());
        personalDataView.setVisibility(View.VISIBLE);
        hideLoadingIfNeeded();
        Toast.makeText(this, R.string.personal_data_success, Toast.LENGTH_LONG).show();
        finish();
    }

    public void onEvent(OnUpdateCustomerError event) {
        // Without a structured error only the generic message is shown; otherwise the
        // wrong-password text is checked before the field-specific message built from code, field
        // and limits.
        if (event.getError() == null) {
            showGenericError();
        } else if (event.getContent()!= null && event.getContent().contains(PASSWORD_ERROR)) {
            Toast.makeText(this, R.string.wrong_password, Toast.LENGTH_LONG).show();
        } else {
            String errorMessage = ValidationMessages
                .getErrorMessage(this, event.getError().getCode(), event.getError().getField(), event.getError().getMaximum(), event.getError().getMinimum());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
        // Runs on every error branch, so the form can be submitted again.
        hideLoadingIfNeeded();
    }

    /**
     * Hides the form and shows the retry view, whose image_try click calls onTryAgain.
     */
    public void onEvent(OnNetworkError event) {
        hideLoadingIfNeeded();
        frameConnectionError.setVisibility(View.VISIBLE);
        personalDataView.setVisibility(View.GONE);
    }

    @OnClick(R.id.image_try)
    void onTryAgain(View v) {
        // Hides the error view and repeats the load; the form stays hidden until
        // OnGetCustomerSuccess makes it visible.
        frameConnectionError.setVisibility(View.GONE);
        requestData();
    }

    private void toast(int messageResId) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show();
    }

}

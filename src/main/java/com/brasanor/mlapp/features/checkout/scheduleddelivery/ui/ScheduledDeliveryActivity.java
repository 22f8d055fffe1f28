/*
 * Lets the user pick a delivery date on a calendar and then a time period for a checkout package,
 * and posts the result. onCreate reads basket, zipcode and package from the intent and asks the
 * presenter for dates; the presenter drives the screen through the view callbacks. Picking a
 * period fills the available array that onContinueClicked later indexes with the presenter's
 * selected position, so the period dialog must run before continuing.
 */
package com.brasanor.mlapp.features.checkout.scheduleddelivery.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.SchedulePeriod;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.presententation.ScheduledDeliveriesPresenter;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.presententation.ScheduledDeliveriesView;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.presententation.models.ScheduleDeliveryViewModel;
import com.brasanor.mlapp.legacy.events.OnDeliveryScheduledSelected;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity;
import com.brasanor.mlapp.legacy.ui.fragments.SingleChoiceDialogFragment;
import com.brasanor.mlapp.legacy.ui.widget.util.DisableDayOutsideSchedulingDecorator;
import com.brasanor.mlapp.legacy.ui.widget.util.HighlightAvaliableDaysDecorator;
import com.brasanor.mlapp.utils.Preconditions;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

import rx.Observable;

public class ScheduledDeliveryActivity extends BaseActivity implements ScheduledDeliveriesView, OnDateSelectedListener {
    private static final String BASKET_ARG = "arg.basket";
    private static final String ZIPCODE_ARG = "arg.zipcode";
    private static final String PACKAGE_ARG = "arg.package";

    @Inject ScheduledDeliveriesPresenter presenter;

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.calendarView) MaterialCalendarView calendarView;
    @Bind(R.id.label_selected_period) TextView labelSelectedPeriod;
    @Bind(R.id.label_selection_status) TextView labelPeriodSelectionStatus;
    @Bind(R.id.btn_schedule_done) Button continueButton;
    @Bind(R.id.container_pickup_period) View containerPickPeriod;
    @Bind(R.id.progress_dates) ProgressBar progressDates;

    private String basketId;
    private String zipcode;
    private int packageId;

    private String period;
    private String[] available;

    /**
     * Builds the intent that onCreate reads; all three extras must be present and valid for dates
     * to be fetched.
     */
    public static Intent launchIntent(Context from, String basketId, String zipcode, int packageId) {
        Intent intent = new Intent(from, ScheduledDeliveryActivity.class);
        intent.putExtra(BASKET_ARG, basketId);
        intent.putExtra(ZIPCODE_ARG, zipcode);
        intent.putExtra(PACKAGE_ARG, packageId);

        return intent;
    }

    @Override protected int getLayoutResource() {
        return R.layout.activity_scheduled_delivery;
    }

    @OnClick(R.id.container_pickup_period) void onPickDeliveryPeriod() {
        ScheduleDeliveryViewModel model = presenter.getAvaliablePeriodsForCurrentDate();
        // Labels are listed in timeSlots order, so the dialog position equals the index into the
        // model's slots.
        final String[] periods = availablePeriods(model);

        SingleChoiceDialogFragment choiceDialogFragment = SingleChoiceDialogFragment.newInstance(periods, R.string.title_periods,
            (position) -> {
                period = periods[position];
                // The period field is set before trackPeriod runs because the tracking call reads
                // that field.
                presenter.onPeriodSelected(position, period);
                trackPeriod();
        });
        choiceDialogFragment.show(getSupportFragmentManager(), SingleChoiceDialogFragment.TAG);
    }

    private String[] availablePeriods(ScheduleDeliveryViewModel model) {
        final List<String> periods = new ArrayList<>();
        // Observable.from over a list emits synchronously here, so periods is complete before the
        // array is built.
        Observable.from(model.timeSlots()).subscribe(timeSlot -> periods.add(timeSlot.getTranslation()));

        // The available field is replaced on each dialog opening; onContinueClicked reads it, so
        // its order must match the presenter's selected index.
        available = new String[periods.size()];
        return periods.toArray(available);
    }

    @OnClick(R.id.btn_schedule_done) void onContinueClicked() {
        if (presenter.getSelectedPeriod() == -1) {
            Toast.makeText(this, "Selecione um período", Toast.LENGTH_LONG).show();
        } else if (presenter.getSelectedDate() == null) {
            Toast.makeText(this, "Selecione uma data", Toast.LENGTH_LONG).show();
        } else {
            trackSave();
            // Example: slots [morning, evening] give available ["manhã", "noite"]; a selected
            // index of 1 yields "noite", which falls to EVENING below.
            String periodSelected = available[presenter.getSelectedPeriod()];

            SchedulePeriod schedulePeriodSelected;
            // The labels match those produced by ScheduleDeliveryTimeSlot; any label other than
            // the first two maps to EVENING.
            if (periodSelected.equals("manhã")) {
                schedulePeriodSelected = SchedulePeriod.MORNING;
            } else if (periodSelected.equals("tarde")) {
                schedulePeriodSelected = SchedulePeriod.AFTERNOON;
            } else {
                schedulePeriodSelected = SchedulePeriod.EVENING;
            }

            // Posted as sticky so a subscriber that registers after this activity finishes still
            // receives the selection.
            EventBus.getDefault().postSticky(new OnDeliveryScheduledSelected(packageId,
                presenter.getSelectedDate(),
                schedulePeriodSelected));

            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter field is null until injection, so this must come before presenter.bind and
        // fetchDates.
        MLApplication.get().coreComponent().inject(this);

        setupViews();
        presenter.bind(this);

        if (getIntent().hasExtra(BASKET_ARG)) {
            basketId = getIntent().getStringExtra(BASKET_ARG);
        }

        if (getIntent().hasExtra(ZIPCODE_ARG)) {
            zipcode = getIntent().getStringExtra(ZIPCODE_ARG);
        }

        if (getIntent().hasExtra(PACKAGE_ARG)) {
            // When the extra is absent packageId keeps its field default of 0, which still passes
            // the check below; -1 here only covers a stored value of the wrong type.
            packageId = getIntent().getIntExtra(PACKAGE_ARG, -1);
        }

        // Dates are fetched only when basket and zipcode are non-empty and packageId is at least
        // 0; otherwise the calendar stays without dates.
        if (!Preconditions.isNullOrEmpty(basketId) && !Preconditions.isNullOrEmpty(zipcode) && packageId > -1) {
            presenter.fetchDates(basketId, zipcode, packageId);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; the event is still passed to the base class
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void enableContinueWithSchedule() {
        continueButton.setEnabled(true);
    }

    @Override
    public void disableContinueWithSchedule() {
        continueButton.setEnabled(false);
    }

    @Override
    public void enableSelectPeriod() {
        labelPeriodSelectionStatus.setText(R.string.label_scheduled_delivery_pickup_period);
        // The previously shown period text is cleared so a new date does not display a period
        // chosen for another date.
        labelSelectedPeriod.setText("");
        containerPickPeriod.setEnabled(true);
    }

    @Override
    public void disableSelectPeriod() {
        containerPickPeriod.setEnabled(false);
    }

    @Override
    public void notifyNoDeliveryDateSelected() {
        Toast.makeText(this, "Nenhuma data selecionada", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void notifyNoDeliveryPeriodSelected() {
        Toast.makeText(this, "Nenhuma período de entrega selecionado", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDates(List<LocalDate> dates) {
        // Decorators are added on each call and never removed here, so repeated calls stack them.
        calendarView.addDecorator(new DisableDayOutsideSchedulingDecorator(dates));

        int highlightColor = ContextCompat.getColor(getBaseContext(), R.color.mariner);
        // The highlight uses the presenter's own date list, not the dates argument.
        calendarView.addDecorator(new HighlightAvaliableDaysDecorator(presenter.getLocalDates(), highlightColor));
    }

    @Override
    public void setupCalendarWithPeriodWindow(Date minDate, Date maxDate) {
        // Changes to the calendar state apply only on commit.
        calendarView.state()
            .edit()
            .setMinimumDate(minDate)
            .setMaximumDate(maxDate)
            .commit();
    }

    @Override
    public void showSelectedPeriod(String formattedPeriod) {
        labelPeriodSelectionStatus.setText("Selecionado");
        labelSelectedPeriod.setText(formattedPeriod);
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Deselection events are ignored, so only a newly chosen date reaches the presenter and
        // tracking.
        if (selected) {
            presenter.onDeliveryDateSelected(date.getDate());
            trackDate(date);
        }
    }

    private void setupViews() {
        setupToolbar();
        setupCalendar();
    }

    private void setupCalendar() {
        calendarView.setOnDateChangedListener(this);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(R.string.title_activity_schedule_delivery);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showLoadingContent() {
        progressDates.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressDates.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void hideEmptyState() {
    }

    private void trackSave() {
        TrackerManager.getInstance().trackEvent(
            this,
            "Entrega - Agendada",
            "Salvar",
            "");
    }

    private void trackPeriod() {
        TrackerManager.getInstance().trackEvent(
            this,
            "Entrega - Agendada",
            "Período",
            period);
    }

    private void trackDate(CalendarDay d) {
        if (d != null) {
            // CalendarDay months are zero-based, hence the +1: day 5 with month 2 gives "5/3/"
            // followed by the year.
            String date = d.getDay() + "/" + (d.getMonth() + 1) + "/" + d.getYear();
            TrackerManager.getInstance().trackEvent(
                this,
                "Entrega - Agendada",
                "Selecionar data",
                date);
        }
    }
}

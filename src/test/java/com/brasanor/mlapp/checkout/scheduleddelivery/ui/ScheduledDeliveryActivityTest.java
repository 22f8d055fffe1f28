/*
 * Loads a basket's delivery dates from the test backend into the scheduled delivery screen, picks
 * the first offered date and the afternoon period, and checks the ScheduledDeliveryEvent that the
 * done button posts. open seeds a logged-in customer and starts the screen for a basket, a zipcode
 * and package 1. It then waits until the dates' progress view is gone, so the server's answer,
 * good or failed, is in before any assertion. An unknown basket must show the error view in place
 * of the date container.
 */
package com.brasanor.mlapp.checkout.scheduleddelivery.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.networking.requesters.BasketRequester;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestLogin;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.threeten.bp.LocalDate;

import java.util.concurrent.atomic.AtomicReference;

import de.greenrobot.event.EventBus;
import mz.fb0.ScheduledDeliveryEvent;
import mz.qc0.DeliveryPeriod;
import mz.ta0.PeriodPickerDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The newer scheduled delivery: the basket's dates and periods from the servers, one chosen and handed to the checkout. */
@RunWith(BackendTestRunner.class)
public class ScheduledDeliveryActivityTest {

    /**
     * Caught through the default EventBus's onEvent convention; only the last event is kept.
     */
    public static final class Listener {
        final AtomicReference<ScheduledDeliveryEvent> event = new AtomicReference<>();

        public void onEvent(ScheduledDeliveryEvent e) {
            event.set(e);
        }
    }

    private static ScheduledDeliveryActivity open(String basketId) {
        Context context = RuntimeEnvironment.getApplication();
        TestLogin.seededCustomer();
        ScheduledDeliveryActivity screen = AppDriver.start(
                ScheduledDeliveryActivity.createIntent(context, basketId, "01310100", 1)).current();
        // Waiting for the progress view to go, rather than for dates to appear, lets the same
        // helper serve the failing basket, where no dates ever come.
        AppIdle.until(() -> screen.findViewById(R.id.progress_dates).getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void aDateAndAPeriodAreChosenFromTheServersDates() {
        BasketRequester basket = new BasketRequester(MLApplication.get().coreComponent().apigee());
        TestLogin.seededCustomer();
        // The basket must exist on the backend with a product in it before the screen asks for its
        // dates. settle lets the add finish first.
        basket.addProductToBasket("scheduled-delivery-basket", "100000100", "brasanor");
        AppIdle.settle();
        ScheduledDeliveryActivity screen = open("scheduled-delivery-basket");
        assertEquals(View.GONE, screen.findViewById(R.id.view_error).getVisibility());
        // Done stays disabled until a date and a period are chosen.
        assertFalse(screen.findViewById(R.id.btn_schedule_done).isEnabled());

        // Taking the presenter's first highlighted day makes the test follow whatever dates the
        // server offers instead of fixing one.
        LocalDate first = screen.presenter.highlightedDays().get(0);
        MaterialCalendarView calendar = screen.findViewById(R.id.calendar_view);
        // CalendarDay takes a zero-based month, so LocalDate's month 3 becomes 2. The screen's
        // callback is then called directly, as if that day had been tapped.
        screen.onDateSelected(calendar, CalendarDay.from(first.getYear(), first.getMonthValue() - 1, first.getDayOfMonth()), true);
        screen.findViewById(R.id.container_pickup_period).performClick();
        AppIdle.settle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(PeriodPickerDialog.TAG)).getDialog();
        ListView periods = dialog.getListView();
        assertEquals(3, periods.getAdapter().getCount());
        assertEquals("tarde", periods.getAdapter().getItem(1));
        // Item 1, "tarde", is the middle of three periods. It becomes DeliveryPeriod.AFTERNOON in
        // the event checked below.
        periods.performItemClick(periods.getAdapter().getView(1, null, periods), 1, 1);
        AppIdle.settle();
        assertEquals("tarde", ((TextView) screen.findViewById(R.id.label_selected_period)).getText().toString());

        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            screen.findViewById(R.id.btn_schedule_done).performClick();
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        // A single equality on the event checks three things at once: package 1 from createIntent,
        // the date picked and the period.
        assertEquals(new ScheduledDeliveryEvent(1, first, DeliveryPeriod.AFTERNOON), listener.event.get());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
    }

    @Test
    public void anUnknownBasketShowsTheConnectionError() {
        ScheduledDeliveryActivity screen = open("no-such-basket");
        // The date container is hidden whenever the error view shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_error).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.view_container_date).getVisibility());
    }
}

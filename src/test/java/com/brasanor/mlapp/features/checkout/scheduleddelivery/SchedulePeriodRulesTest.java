/*
 * Feeds a fixed scheduled-delivery answer through the real presenter, use case and infrastructure,
 * with the API and the view replaced by dynamic proxies, and then drives the presenter with date
 * and period choices. presenterFor must bind the view before calling fetchDates. The tests read
 * the offered dates and periods right after that, relying on the immediate scheduler to deliver
 * the answer within the call.
 */
package com.brasanor.mlapp.features.checkout.scheduleddelivery;

import com.brasanor.mlapp.features.checkout.scheduleddelivery.domain.RetrieveScheduleDelivery;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.infrastructure.ScheduleDeliveryInfrastructure;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.infrastructure.models.ScheduleDeliveryPayload;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.presententation.ScheduledDeliveriesPresenter;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.presententation.ScheduledDeliveriesView;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.presententation.models.ScheduleDeliveryTimeSlot;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;

/** The dates and periods the scheduled delivery offers, and how a choice is kept. */
@RunWith(BackendTestRunner.class)
public class SchedulePeriodRulesTest {

    /**
     * There are three dates. The 11th has no periods and is expected to be left out. The 12th
     * carries a time part and is expected to still resolve to that date.
     */
    private static final String ANSWER = "{\"shipping_packages\":{\"delivery_type\":{\"price\":20.0,\"package_id\":1,"
            + "\"delivery_dates\":["
            + "{\"date\":\"2030-06-10\",\"time_slot\":[\"morning\",\"afternoon\"]},"
            + "{\"date\":\"2030-06-11\",\"time_slot\":[]},"
            + "{\"date\":\"2030-06-12T00:00:00\",\"time_slot\":[\"evening\"]}]}}}";

    private static ScheduledDeliveriesPresenter presenterFor(String answer) {
        ScheduleDeliveryPayload payload = new Gson().fromJson(answer, ScheduleDeliveryPayload.class);
        // Any API method other than getScheduledShipment returns null, so the presenter must reach
        // the answer through that one call.
        ApiGee api = (ApiGee) Proxy.newProxyInstance(ApiGee.class.getClassLoader(), new Class<?>[]{ApiGee.class},
                (proxy, method, args) -> method.getName().equals("getScheduledShipment") ? Observable.just(payload) : null);
        // The view proxy answers every call with null; the tests check the presenter's state, not
        // what it asks the view to show.
        ScheduledDeliveriesView view = (ScheduledDeliveriesView) Proxy.newProxyInstance(
                ScheduledDeliveriesView.class.getClassLoader(), new Class<?>[]{ScheduledDeliveriesView.class},
                (proxy, method, args) -> null);
        ScheduledDeliveriesPresenter presenter = new ScheduledDeliveriesPresenter(
                new RetrieveScheduleDelivery(new ScheduleDeliveryInfrastructure(api, Schedulers.immediate())));
        presenter.bind(view);
        // The API proxy ignores the basket id, zip code and package id and returns the same answer
        // whatever they are.
        presenter.fetchDates("b1", "14400000", 1);
        return presenter;
    }

    /**
     * Turns a day into a java.util.Date at the start of that day in the system default zone, which
     * is the form onDeliveryDateSelected takes.
     */
    private static Date day(LocalDate date) {
        return DateTimeUtils.toDate(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Collects the display names of the periods offered for the currently selected date, in the
     * answer's order.
     */
    private static List<String> periods(ScheduledDeliveriesPresenter presenter) {
        List<String> periods = new ArrayList<>();
        for (ScheduleDeliveryTimeSlot slot : presenter.getAvaliablePeriodsForCurrentDate().timeSlots()) {
            periods.add(slot.getTranslation());
        }
        return periods;
    }

    @Test
    public void offersOnlyDatesWithPeriodsAndEachDateItsOwnPeriods() {
        ScheduledDeliveriesPresenter presenter = presenterFor(ANSWER);

        assertEquals(Arrays.asList(LocalDate.of(2030, 6, 10), LocalDate.of(2030, 6, 12)), presenter.getLocalDates());

        // The 12th offers only evening and the 10th offers morning and afternoon, expected as the
        // labels noite, manhã and tarde. Selecting the 12th first shows that the periods follow
        // the selection and not the first date.
        presenter.onDeliveryDateSelected(day(LocalDate.of(2030, 6, 12)));
        assertEquals(Arrays.asList("noite"), periods(presenter));
        presenter.onDeliveryDateSelected(day(LocalDate.of(2030, 6, 10)));
        assertEquals(Arrays.asList("manhã", "tarde"), periods(presenter));
    }

    @Test
    public void anotherDateDropsTheChosenPeriod() {
        ScheduledDeliveriesPresenter presenter = presenterFor(ANSWER);

        presenter.onDeliveryDateSelected(day(LocalDate.of(2030, 6, 10)));
        // Period index 1 on the 10th is afternoon, the second of its two periods.
        presenter.onPeriodSelected(1, "tarde");
        assertEquals(1, presenter.getSelectedPeriod());
        assertEquals(LocalDate.of(2030, 6, 10), presenter.getSelectedDate());

        presenter.onDeliveryDateSelected(day(LocalDate.of(2030, 6, 12)));
        // -1 marks that no period is chosen, while the newly selected date is kept.
        assertEquals(-1, presenter.getSelectedPeriod());
        assertEquals(LocalDate.of(2030, 6, 12), presenter.getSelectedDate());
    }
}

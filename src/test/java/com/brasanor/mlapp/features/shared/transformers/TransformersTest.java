/*
 * Checks the shared UI transformers by composing each onto a small Observable and recording in
 * signals every view callback it fires. RecordingView answers each view method with
 * RxUi.uiFunction wrapping a write of that method's label. The order in signals is therefore the
 * order the transformer triggered them. The main-thread scheduler is replaced with
 * Schedulers.immediate() before each test and restored after, which keeps emissions and signals
 * synchronous so assertions can run right after subscribe.
 */
package com.brasanor.mlapp.features.shared.transformers;

import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.features.shared.emptystate.RxEmptyStateView;
import com.brasanor.mlapp.features.shared.loadingcontent.RxLoadingView;
import com.brasanor.mlapp.features.shared.networkreporting.NetworkErrorReporterView;
import com.brasanor.mlapp.features.shared.networkreporting.NetworkingError;
import com.brasanor.mlapp.features.shared.networkreporting.NetworkingException;
import com.brasanor.mlapp.features.shared.refreshcontent.RefreshableView;
import com.brasanor.mlapp.utils.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.observers.TestSubscriber;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;

/**
 * The loading, empty-state, refresh and network-error signals that the screens get from the shared
 * transformers, with the main thread made immediate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TransformersTest {

    /**
     * Shared by all RecordingView callbacks and cleared between phases of a test, so each
     * assertion sees only its own phase.
     */
    private final List<String> signals = new ArrayList<>();

    /** A screen that writes down each signal it gets. */
    private class RecordingView implements RxLoadingView, RxEmptyStateView, NetworkErrorReporterView, RefreshableView {
        /**
         * Builds a new function per call; the label is captured when the view method is asked for
         * it, not when the signal fires.
         */
        private Func1<Observable<Unit>, Subscription> record(String signal) {
            return RxUi.uiFunction(unit -> signals.add(signal));
        }
        @Override public Func1<Observable<Unit>, Subscription> showLoading() { return record("showLoading"); }
        @Override public Func1<Observable<Unit>, Subscription> hideLoading() { return record("hideLoading"); }
        @Override public Func1<Observable<Unit>, Subscription> showEmptyState() { return record("showEmpty"); }
        @Override public Func1<Observable<Unit>, Subscription> hideEmptyState() { return record("hideEmpty"); }
        @Override public Func1<Observable<Unit>, Subscription> networkError() { return record("networkError"); }
        @Override public Func1<Observable<Unit>, Subscription> networkSlow() { return record("networkSlow"); }
        @Override public Func1<Observable<Unit>, Subscription> networkUnavailable() { return record("networkUnavailable"); }
        @Override public Func1<Observable<Unit>, Subscription> showRefreshing() { return record("showRefreshing"); }
        @Override public Func1<Observable<Unit>, Subscription> hideRefreshing() { return record("hideRefreshing"); }
        @Override public Func1<Observable<Unit>, Subscription> enableRefresh() { return record("enableRefresh"); }
        @Override public Func1<Observable<Unit>, Subscription> disableRefresh() { return record("disableRefresh"); }
    }

    private final RecordingView view = new RecordingView();

    @Before
    public void immediateMainThread() {
        // reset must come first because the plugin accepts a schedulers hook only once;
        // AndroidSchedulers.reset then drops its cached main-thread scheduler so the new hook is
        // read.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        AndroidSchedulers.reset();
    }

    @After
    public void restoreMainThread() {
        // Removes the hook so later test classes get the normal main-thread scheduler.
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    @Test
    public void loadingIsShownWhileFetchingAndHiddenOnEitherEnd() {
        LoadingWhileFetching<String> loading = LoadingWhileFetching.create();
        loading.bindLoadingContent(view);

        // A completing stream and a failing one (below) must both produce show then hide, so
        // loading never stays up after an error.
        Observable.just("a").compose(loading).subscribe(new TestSubscriber<>());
        assertEquals(Arrays.asList("showLoading", "hideLoading"), signals);

        signals.clear();
        Observable.<String>error(new IllegalStateException()).compose(loading).subscribe(new TestSubscriber<>());
        assertEquals(Arrays.asList("showLoading", "hideLoading"), signals);
    }

    @Test
    public void emptyStateFollowsWhetherTheStreamBroughtData() {
        ShowEmptyStateWhenMissingData<String> empty = ShowEmptyStateWhenMissingData.create();
        empty.bindEmptyStateView(view);
        // An empty stream yields the single signal showEmpty; a stream with an item yields only
        // hideEmpty.
        Observable.<String>empty().compose(empty).subscribe(new TestSubscriber<>());
        assertEquals(Arrays.asList("showEmpty"), signals);

        // A second transformer, bound to the same view, is used for the filled case.
        ShowEmptyStateWhenMissingData<String> filled = ShowEmptyStateWhenMissingData.create();
        filled.bindEmptyStateView(view);
        signals.clear();
        Observable.just("a").compose(filled).subscribe(new TestSubscriber<>());
        assertEquals(Arrays.asList("hideEmpty"), signals);
    }

    @Test
    public void emptyStateAtErrorOnlyBeforeAnyItemAndTheErrorStillArrives() {
        ShowEmptystateAtError<String> atError = ShowEmptystateAtError.create();
        atError.bindEmptyStateView(view);
        TestSubscriber<String> early = new TestSubscriber<>();
        Observable.<String>error(new IllegalStateException()).compose(atError).subscribe(early);
        // The empty state is shown alongside the error, which still reaches the subscriber.
        early.assertError(IllegalStateException.class);
        assertEquals(Arrays.asList("showEmpty"), signals);

        ShowEmptystateAtError<String> afterItem = ShowEmptystateAtError.create();
        afterItem.bindEmptyStateView(view);
        signals.clear();
        // Once an item has arrived, a later error adds no signal at all.
        Observable.just("a").concatWith(Observable.error(new IllegalStateException()))
                .compose(afterItem).subscribe(new TestSubscriber<>());
        assertEquals(Arrays.asList(), signals);
    }

    @Test
    public void networkErrorFeedbackReportsTheKindThenEmptyStateAndEndsQuietly() {
        // The reporter and the blank assigner are bound to the same view, so kind signals and
        // showEmpty land in one list.
        NetworkErrorFeedback<String> feedback = NetworkErrorFeedback.create();
        feedback.bindNetworkingReporter(view);
        feedback.bindBlankAssigner(view);

        TestSubscriber<String> offline = new TestSubscriber<>();
        // The exception's kind picks the view signal, showEmpty follows, and the stream completes
        // instead of failing.
        Observable.<String>error(NetworkingException.of(NetworkingError.NO_INTERNET_AVAILABLE)).compose(feedback).subscribe(offline);
        offline.assertNoErrors();
        offline.assertCompleted();
        assertEquals(Arrays.asList("networkUnavailable", "showEmpty"), signals);

        signals.clear();
        Observable.<String>error(NetworkingException.of(NetworkingError.SLOW_NETWORKING)).compose(feedback).subscribe(new TestSubscriber<>());
        // UNKNOW maps to the generic networkError signal.
        Observable.<String>error(NetworkingException.of(NetworkingError.UNKNOW)).compose(feedback).subscribe(new TestSubscriber<>());
        assertEquals(Arrays.asList("networkSlow", "showEmpty", "networkError", "showEmpty"), signals);

        signals.clear();
        TestSubscriber<String> other = new TestSubscriber<>();
        // A failure that is not a NetworkingException is swallowed too (no error reaches the
        // subscriber), but it fires no signal.
        Observable.<String>error(new IllegalStateException()).compose(feedback).subscribe(other);
        other.assertNoErrors();
        assertEquals(Arrays.asList(), signals);
    }

    @Test
    public void refreshIsDisabledWhileLoadingAndGivenBackAtTheEnd() {
        CoordinateRefreshWhenLoadingContent<String> refresh = CoordinateRefreshWhenLoadingContent.create();
        refresh.bindRefreshableView(view);
        // Even on an error, refreshing is shown and refresh disabled, then both are reversed in
        // that order.
        Observable.<String>error(new IllegalStateException()).compose(refresh).subscribe(new TestSubscriber<>());
        assertEquals(Arrays.asList("showRefreshing", "disableRefresh", "hideRefreshing", "enableRefresh"), signals);
    }
}

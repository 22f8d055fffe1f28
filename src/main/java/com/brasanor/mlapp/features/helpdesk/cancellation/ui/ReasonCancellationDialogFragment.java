/*
 * Shows a bottom sheet that lists cancellation reasons a presenter loads. onCreateDialog inflates
 * the layout, binds the RecyclerView and attaches an adapter. The first onStart then injects the
 * presenter, binds this view to it and starts the fetch, so the adapter already exists when
 * results arrive. Each view callback returns a function that subscribes to a presenter stream
 * through RxUi: reasons are added to the adapter, and loading or error states go to the hosting
 * CancellationActivity. onDestroy unbinds the presenter.
 */
package com.brasanor.mlapp.features.helpdesk.cancellation.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.dagger.components.PresentersInjector;
import com.brasanor.mlapp.features.helpdesk.cancellation.presentation.CancellationReasonsPresenter;
import com.brasanor.mlapp.features.helpdesk.cancellation.presentation.CancellationReasonsView;
import com.brasanor.mlapp.features.helpdesk.cancellation.presentation.CancellationReasonsViewModel;
import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.utils.Unit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class ReasonCancellationDialogFragment extends BottomSheetDialogFragment implements CancellationReasonsView {

    /**
     * Stays null until onStart injects it, so onStart and onDestroy use null to mean not yet
     * injected.
     */
    @Inject
    CancellationReasonsPresenter presenter;

    @Bind(R.id.recycler_reason)
    RecyclerView recyclerView;

    /**
     * Created in onCreateDialog and filled one reason at a time by onReasonsLoaded.
     */
    ReasonCancellationAdapter adapter;
    PresentersInjector presenters;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        // The layout is inflated with a null root because the dialog has no parent view yet.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.reason_cancellation_dialog, null);
        dialog.setContentView(dialogView);

        // Views are found inside the dialog, which holds the layout only after setContentView.
        // This must run before recyclerView is used below.
        ButterKnife.bind(this, dialog);

        adapter = new ReasonCancellationAdapter(getActivity());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        return dialog;
    }

    private void requestReasons() {
        presenter.fetchCancellationReasons();
    }

    private void injectDependencies() {
        // The injector is kept in a field until onDestroy clears it; inject sets the presenter
        // field.
        presenters = MLApplication.getInstance().coreComponent().presenters();
        presenters.inject(this);
    }

    @Override
    public void onDestroy() {
        // The presenter is still null if the sheet was destroyed before its first onStart.
        if (presenter != null)
            presenter.unbind();
        presenters = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Injection, binding and the fetch run only on the first onStart, so reasons are not
        // fetched again when the sheet returns to the foreground.
        if (presenter == null) {
            injectDependencies();

            // Binding comes before the fetch so the presenter has a view to deliver results to.
            presenter.bind(this);
            requestReasons();
        }
    }

    @Override
    public Func1<Observable<CancellationReasonsViewModel>, Subscription> onReasonsLoaded() {
        // Each emitted reason is appended to the adapter; the second action calls displayResults
        // to redraw the list.
        return RxUi.uiFunction(
                reason -> adapter.add(reason),
                () -> displayResults()
        );
    }

    @Override
    public Func1<Observable<Unit>, Subscription> showEmptyState() {
        return RxUi.uiFunction(
                unit -> ((CancellationActivity) getActivity()).showToastError()
        );
    }

    @Override
    public Func1<Observable<Unit>, Subscription> hideEmptyState() {
        return RxUi.uiFunction(
                unit -> {
                }
        );
    }

    @Override
    public Func1<Observable<Unit>, Subscription> showLoading() {
        return RxUi.uiFunction(
                unit -> ((CancellationActivity) getActivity()).showLoading()
        );
    }

    @Override
    public Func1<Observable<Unit>, Subscription> hideLoading() {
        return RxUi.uiFunction(
                unit -> ((CancellationActivity) getActivity()).hideLoading()
        );
    }

    @Override
    public Func1<Observable<Unit>, Subscription> networkError() {
        // Network error, unavailable and slow all end in the same toast, through
        // reportNetworkError.
        return RxUi.uiFunction(
                unit -> reportNetworkError()
        );
    }

    @Override
    public Func1<Observable<Unit>, Subscription> networkUnavailable() {
        return RxUi.uiFunction(
                unit -> reportNetworkError()
        );
    }

    @Override
    public Func1<Observable<Unit>, Subscription> networkSlow() {
        return RxUi.uiFunction(
                unit -> reportNetworkError()
        );
    }

    /**
     * One notifyDataSetChanged call redraws every row that onReasonsLoaded added.
     */
    final void displayResults() {
        adapter.notifyDataSetChanged();
    }

    private void reportNetworkError() {
        ((CancellationActivity) getActivity()).showToastError();
    }
}

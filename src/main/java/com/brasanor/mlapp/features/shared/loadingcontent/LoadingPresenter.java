/*
 * Turns showLoading and hideLoading calls into Unit events on two PublishSubjects, and bind
 * connects each subject to the view's matching handler through RxUi.bind. A PublishSubject does
 * not replay, so calls made before bind reach no view and are lost.
 */
package com.brasanor.mlapp.features.shared.loadingcontent;

import com.brasanor.mlapp.features.shared.ReactivePresenter;
import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.utils.Unit;

import rx.subjects.PublishSubject;

public class LoadingPresenter extends ReactivePresenter<RxLoadingView> {
    private PublishSubject<Unit> showLoading = PublishSubject.create();
    private PublishSubject<Unit> hideLoading = PublishSubject.create();

    @Override
    public void bind(RxLoadingView rxLoadingView) {
        super.bind(rxLoadingView);
        subscription().add(RxUi.bind(showLoading, rxLoadingView.showLoading()));
        subscription().add(RxUi.bind(hideLoading, rxLoadingView.hideLoading()));
    }

    /**
     * Emits one event; the indicator changes only if a view is already bound.
     */
    public void showLoading() {
        this.showLoading.onNext(Unit.instance());
    }

    public void hideLoading() {
        this.hideLoading.onNext(Unit.instance());
    }
}

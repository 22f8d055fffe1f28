/*
 * Drives the search results screen. searchWithTerm cancels any running search, clears the shared
 * result list and shows loading. It then maps each domain result to a view model, sorts history
 * entries before new ones, and appends them on the UI scheduler before notifying the view. A view
 * is attached and detached around its lifecycle; every view call is skipped while none is
 * attached, and detaching also cancels the active subscription. Saving and clearing terms are
 * delegated to the domain use cases.
 */
package com.brasanor.mlapp.features.search.presentation;

import com.brasanor.mlapp.features.search.domain.ClearCachedSearchResults;
import com.brasanor.mlapp.features.search.domain.RetrieveSearchResults;
import com.brasanor.mlapp.features.search.domain.SaveNewChoosedTerm;
import com.brasanor.mlapp.features.search.domain.SearchResult;
import com.brasanor.mlapp.features.shared.factories.UISchedulerFactory;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.schedulers.Schedulers;

@Singleton
public class SearchResultsPresenter {

    /**
     * This one list is reused across searches and cleared at the start of each, and the view
     * receives this same instance in displayResults.
     */
    private final List<SearchResultViewModel> searchResults = new ArrayList<>();
    private RetrieveSearchResults retrieveSearchResults;
    private SearchResultsView view;
    private SaveNewChoosedTerm saveNewChoosedTerm;
    private ClearCachedSearchResults clearCachedSearchResults;
    private Subscription subscription;
    private Scheduler uiScheduler;

    /**
     * Uses the immediate scheduler, so results are delivered on whatever thread the observable
     * emits on.
     */
    public SearchResultsPresenter(RetrieveSearchResults retrieveSearchResults,
                                  SaveNewChoosedTerm saveNewChoosedTerm,
                                  ClearCachedSearchResults clearCachedSearchResults) {
        this.retrieveSearchResults = retrieveSearchResults;
        this.saveNewChoosedTerm = saveNewChoosedTerm;
        this.clearCachedSearchResults = clearCachedSearchResults;
        this.uiScheduler = Schedulers.immediate();
    }

    @Inject
    public SearchResultsPresenter(RetrieveSearchResults retrieveSearchResults,
                                  SaveNewChoosedTerm saveNewChoosedTerm,
                                  ClearCachedSearchResults clearCachedSearchResults,
                                  UISchedulerFactory schedulerFactory) {
        this.retrieveSearchResults = retrieveSearchResults;
        this.saveNewChoosedTerm = saveNewChoosedTerm;
        this.clearCachedSearchResults = clearCachedSearchResults;
        this.uiScheduler = schedulerFactory.create();
    }

    public void attach(SearchResultsView view) {
        this.view = view;
    }

    public void dettach() {
        this.view = null;
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Say {@link SaveNewChoosedTerm} to store a new term.
     *
     * @param term the typed term.
     * */
    public void submitQuery(String term) {
        saveNewChoosedTerm.saveTerm(term);
    }

    public void searchWithTerm(String term) {
        // Unsubscribing first stops an earlier, slower search from adding its results to the list
        // that is cleared next.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        searchResults.clear();

        if (view != null) {
            view.showLoadingContent();
            view.hideEmptyState();
        }

        Observable<SearchResult> searchResultObservable =
                retrieveSearchResults.searchFor(term);

        // toSortedList emits only once the source completes, so nothing reaches the list until
        // every result has arrived; concatMap then flattens the sorted list back into single items
        // for add.
        subscription = searchResultObservable
                .map(searchResult -> SearchResultsViewModelMapper.toViewModel(searchResult))
                .toSortedList(SearchResultsViewModelMapper::sorter)
                .concatMap(list -> Observable.from(list))
                .observeOn(uiScheduler)
                .subscribe(searchResults::add,
                        throwable -> notifyError(),
                        this::notifyResults);
    }

    public void removeCachedTerm(String term) {
        clearCachedSearchResults.clear(term);
    }

    /**
     * Notifies right away so an attached view shows the empty state and receives the now empty
     * list.
     */
    public void clearSearchResults() {
        clearCachedSearchResults.clearAll();
        searchResults.clear();
        notifyResults();
    }

    /**
     * On failure only the loading indicator is hidden; neither the empty state nor any results are
     * shown.
     */
    private void notifyError() {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * With no results the empty state is shown, but the list is still passed to the view and
     * loading is hidden either way.
     */
    final void notifyResults() {
        if (view != null) {
            if (Preconditions.isNullOrEmpty(searchResults)) {
                view.showEmptyState();
            }
            view.displayResults(searchResults);
            view.hideLoading();
        }

    }

}

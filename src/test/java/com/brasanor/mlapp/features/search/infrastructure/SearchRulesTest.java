/*
 * Exercises the search presenter against the real SearchResultsInfrastructure. The term store is
 * backed by the in-memory history list, and the service is a dynamic proxy. Each test builds its
 * presenter through presenter(), which records every term sent to the service in asked. It also
 * rewrites each displayed list into listed, appending " (recent)" to history entries so one string
 * list shows both order and origin. Schedulers.immediate() keeps the chain synchronous, so listed
 * is set by the time searchWithTerm returns.
 */
package com.brasanor.mlapp.features.search.infrastructure;

import android.app.Application;

import com.brasanor.mlapp.features.search.domain.ClearCachedSearchResults;
import com.brasanor.mlapp.features.search.domain.RetrieveSearchResults;
import com.brasanor.mlapp.features.search.domain.SaveNewChoosedTerm;
import com.brasanor.mlapp.features.search.presentation.SearchResultViewModel;
import com.brasanor.mlapp.features.search.presentation.SearchResultsPresenter;
import com.brasanor.mlapp.features.search.presentation.SearchResultsView;
import com.brasanor.mlapp.legacy.bean.AutocompleteResult;
import com.brasanor.mlapp.networking.ApiGee;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;

/** How recent terms and the search service's suggestions are merged into what the search screen lists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchRulesTest {

    /**
     * Newest first, because save inserts at index 0. JUnit creates a new test instance per method,
     * so each test starts from these three terms.
     */
    private final List<String> history = new ArrayList<>(Arrays.asList("Geladeira", "tv 4k", "Fogão"));
    private final List<String> asked = new ArrayList<>();
    /**
     * Stays null until displayResults runs, so an assertion on it also fails if nothing was
     * displayed.
     */
    private List<String> listed;

    @Test
    public void recentTermsComeFirstAndTheServiceIsAskedFromTheThirdLetter() {
        SearchResultsPresenter presenter = presenter(Observable.just(suggestions("TV 4K", "tv 4k", "tv 50")));

        // With "TV" only the history entry "tv 4k" matches (case is ignored), and asked stays
        // empty: two letters do not reach the service.
        presenter.searchWithTerm("TV");
        assertEquals(Arrays.asList("tv 4k (recent)"), listed);
        assertEquals(0, asked.size());

        presenter.searchWithTerm("tv ");
        // The service's exact "tv 4k" duplicate of the recent term is dropped, while "TV 4K",
        // which differs in case, is kept after it.
        assertEquals(Arrays.asList("tv 4k (recent)", "TV 4K", "tv 50"), listed);
        assertEquals(Arrays.asList("tv "), asked);
    }

    @Test
    public void recentTermsStayWhenTheServiceFails() {
        SearchResultsPresenter presenter = presenter(Observable.error(new RuntimeException("offline")));

        presenter.searchWithTerm("fog");

        // The service error is absorbed, and the history match for "fog" is still listed.
        assertEquals(Arrays.asList("Fogão (recent)"), listed);
    }

    private SearchResultsPresenter presenter(Observable<AutocompletePayload> service) {
        ApiGee apiGee = (ApiGee) Proxy.newProxyInstance(ApiGee.class.getClassLoader(), new Class[]{ApiGee.class},
                (proxy, method, args) -> {
                    // A call to any other ApiGee method throws, so the test notices if the
                    // infrastructure uses more of the API.
                    if (!method.getName().equals("searchTerms")) throw new UnsupportedOperationException(method.getName());
                    asked.add((String) args[0]);
                    // The same Observable is returned on every call, whatever the term.
                    return service;
                });
        SearchedTermsStorage storage = new SearchedTermsStorage() {
            @Override public Observable<String> searchedTerms() { return Observable.from(history); }
            @Override public void save(String term) { history.add(0, term); }
            @Override public void clear(String term) { history.remove(term); }
            @Override public void clearAll() { history.clear(); }
        };
        SearchResultsInfrastructure source = new SearchResultsInfrastructure(storage, apiGee, Schedulers.immediate());
        SearchResultsPresenter presenter = new SearchResultsPresenter(new RetrieveSearchResults(source),
                new SaveNewChoosedTerm(source), new ClearCachedSearchResults(source));
        presenter.attach(new SearchResultsView() {
            @Override public void displayResults(List<SearchResultViewModel> sortedResults) {
                listed = new ArrayList<>();
                for (SearchResultViewModel result : sortedResults) {
                    listed.add(result.term() + (result.resultType() == SearchResultViewModel.TYPE_FROM_HISTORY ? " (recent)" : ""));
                }
            }
            @Override public void showLoadingContent() { }
            @Override public void hideLoading() { }
            @Override public void showEmptyState() { }
            @Override public void hideEmptyState() { }
        });
        return presenter;
    }

    private static AutocompletePayload suggestions(String... names) {
        AutocompletePayload payload = new AutocompletePayload();
        payload.results = new ArrayList<>();
        for (String name : names) {
            AutocompleteResult result = new AutocompleteResult();
            result.name = name;
            payload.results.add(result);
        }
        return payload;
    }
}

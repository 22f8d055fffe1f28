/*
 * Builds SearchResultsSource as a SearchResultsInfrastructure. The infrastructure combines a
 * SearchedTermsStorage, an ApiGee and the IOSchedulerFactory's create() result, passed in that
 * constructor order.
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.search.domain.SearchResultsSource;
import com.brasanor.mlapp.features.search.infrastructure.SearchResultsInfrastructure;
import com.brasanor.mlapp.features.search.infrastructure.SearchedTermsStorage;
import com.brasanor.mlapp.features.shared.factories.IOSchedulerFactory;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.internal.modules.ApiGeeModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * SearchedTermsStorageModule is listed along with the shared API and scheduler modules because
 * create also takes a SearchedTermsStorage; removing any include leaves one parameter unbound
 * unless the component binds it elsewhere.
 */
@Module(includes = {
        SearchedTermsStorageModule.class,
        ApiGeeModule.class,
        SchedulersModule.class
})
public class SearchResultsSourceModule {

    // Singleton scope keeps one search source per component, so the storage, ApiGee and scheduler
    // object it captures are fixed at first use.
    @Provides @Singleton
    public SearchResultsSource create(SearchedTermsStorage searchedTermsStorage, ApiGee apiGee, IOSchedulerFactory factory) {
        return new SearchResultsInfrastructure(searchedTermsStorage, apiGee, factory.create());
    }
}

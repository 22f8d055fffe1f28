/*
 * Binds SearchedTermsStorage to a PersistantTermsStorage made with its no-argument constructor,
 * one per component under singleton scope. It needs no other bindings and so includes no modules.
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.search.infrastructure.PersistantTermsStorage;
import com.brasanor.mlapp.features.search.infrastructure.SearchedTermsStorage;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class SearchedTermsStorageModule {

    @Provides @Singleton
    public SearchedTermsStorage createStorage() {
        return new PersistantTermsStorage();
    }
}

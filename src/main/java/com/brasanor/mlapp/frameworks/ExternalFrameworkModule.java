/*
 * Supplies the start-up frameworks as one list of PluggableFramework entries, each a function of
 * the Application. The first entry is a lambda, and the rest are method references that match
 * plug's signature.
 */
package com.brasanor.mlapp.frameworks;

import com.facebook.FacebookSdk;
import com.jakewharton.threetenabp.AndroidThreeTen;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import io.paperdb.Paper;
import timber.log.Timber;

/**
 * The outside frameworks the application starts, in this order: the log, the key-value storage
 * that UserManager reads, the time-zone rules of ThreeTen's dates, and the Facebook SDK (its app
 * events and app links).
 */
@Module
public class ExternalFrameworkModule {

    @Provides
    @Singleton
    List<PluggableFramework> externalFrameworks() {
        List<PluggableFramework> frameworks = new ArrayList<>();
        frameworks.add(application -> Timber.plant(new Timber.DebugTree()));
        frameworks.add(Paper::init);
        frameworks.add(AndroidThreeTen::init);
        frameworks.add(FacebookSdk::sdkInitialize);
        return frameworks;
    }
}

/*
 * Binds the CancellationReasonsSource abstraction to CancellationReasonsInfrastructure, built from
 * the ApiGee client and a scheduler taken from IOSchedulerFactory.
 */
package com.brasanor.mlapp.dagger.modules.helpdesk;

import com.brasanor.mlapp.dagger.scopes.ScreenScope;
import com.brasanor.mlapp.features.helpdesk.cancellation.domain.CancellationReasonsSource;
import com.brasanor.mlapp.features.helpdesk.cancellation.infrastructure.CancellationReasonsInfrastructure;
import com.brasanor.mlapp.features.shared.factories.IOSchedulerFactory;
import com.brasanor.mlapp.networking.ApiGee;

import dagger.Module;
import dagger.Provides;

@Module
public class CancellationReasonsSourceModule {

    @Provides
    @ScreenScope
    CancellationReasonsSource create(ApiGee apiGee, IOSchedulerFactory factory) {
        // factory.create() runs each time this method runs, so each new source gets the scheduler
        // from that call.
        return new CancellationReasonsInfrastructure(apiGee, factory.create());
    }
}

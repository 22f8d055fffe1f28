/*
 * Binds PreconditionsSource to PreconditionsGateway. Unlike the other source modules it uses
 * LabsMobileAPI rather than ApiGee, so it includes LabsMobileAPIModule alongside SchedulersModule
 * for the scheduler factory.
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.helpdesk.preconditions.domain.PreconditionsSource;
import com.brasanor.mlapp.features.helpdesk.preconditions.infrastructure.PreconditionsGateway;
import com.brasanor.mlapp.features.shared.factories.IOSchedulerFactory;
import com.brasanor.mlapp.networking.LabsMobileAPI;
import com.brasanor.mlapp.networking.internal.modules.LabsMobileAPIModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        includes = {
                LabsMobileAPIModule.class,
                SchedulersModule.class,
        }
)
public class PreconditionsSourceModule {
    // @Singleton keeps one gateway for the life of the component.
    @Provides
    @Singleton
    PreconditionsSource create(LabsMobileAPI mobileAPI, IOSchedulerFactory factory) {
        return new PreconditionsGateway(mobileAPI, factory.create());
    }
}

/*
 * Provides one IOSchedulerFactory and one UISchedulerFactory per component, each made with its
 * no-argument constructor. The source modules in this package include it to obtain the IO factory.
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.shared.factories.IOSchedulerFactory;
import com.brasanor.mlapp.features.shared.factories.UISchedulerFactory;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class SchedulersModule {

    @Provides @Singleton public IOSchedulerFactory ioFactory() {
        return new IOSchedulerFactory();
    }

    @Provides @Singleton public UISchedulerFactory uiFactory() {
        return new UISchedulerFactory();
    }

}

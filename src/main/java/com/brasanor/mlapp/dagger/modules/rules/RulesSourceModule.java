/*
 * Dagger module binding RulesSource to a RulesInfrastructure built from the injected LabsMobileAPI
 * and RxJava's io scheduler, kept once per ScreenScope component.
 */
package com.brasanor.mlapp.dagger.modules.rules;

import com.brasanor.mlapp.dagger.scopes.ScreenScope;
import com.brasanor.mlapp.features.rules.domain.RulesSource;
import com.brasanor.mlapp.features.rules.infrastructure.RulesInfrastructure;
import com.brasanor.mlapp.networking.LabsMobileAPI;

import dagger.Provides;

import rx.schedulers.Schedulers;

@dagger.Module
public class RulesSourceModule {

    @ScreenScope
    @Provides
    RulesSource create(LabsMobileAPI labsMobileAPI) {
        return new RulesInfrastructure(labsMobileAPI, Schedulers.io());
    }
}

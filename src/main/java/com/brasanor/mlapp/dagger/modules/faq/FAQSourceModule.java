/*
 * Binds FAQSource to an FAQInfrastructure in @ScreenScope, built from the injected ApiGee and
 * RxJava's I/O scheduler.
 */
package com.brasanor.mlapp.dagger.modules.faq;

import com.brasanor.mlapp.dagger.scopes.ScreenScope;
import com.brasanor.mlapp.features.faq.domain.FAQSource;
import com.brasanor.mlapp.features.faq.infrastructure.FAQInfrastructure;
import com.brasanor.mlapp.networking.ApiGee;

import dagger.Provides;

import rx.schedulers.Schedulers;

@dagger.Module
public class FAQSourceModule {

    @Provides @ScreenScope
    FAQSource create(ApiGee apiGee){
        return new FAQInfrastructure(apiGee, Schedulers.io());
    }
}

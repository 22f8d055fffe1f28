/*
 * Binds WriteProductReviewSource for a screen-scoped Dagger graph to a
 * WriteNewReviewInfrastructure that receives the injected ApiGee and RxJava's io scheduler.
 */
package com.brasanor.mlapp.dagger.modules.catalog;

import com.brasanor.mlapp.dagger.scopes.ScreenScope;
import com.brasanor.mlapp.features.products.productreviews.domain.WriteProductReviewSource;
import com.brasanor.mlapp.features.products.productreviews.infrastructure.WriteNewReviewInfrastructure;
import com.brasanor.mlapp.networking.ApiGee;

import dagger.Module;
import dagger.Provides;

import rx.schedulers.Schedulers;

@Module
public class WriteProductReviewSourceModule {
    @Provides
    @ScreenScope
    public WriteProductReviewSource create(ApiGee apiGee) {
        return new WriteNewReviewInfrastructure(apiGee, Schedulers.io());
    }
}

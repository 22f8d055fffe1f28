/*
 * Declares how the orders-history presenter is assembled within a screen scope. An
 * OrdersHistorySource from the included source module and five UI transformers are passed straight
 * into the presenter's constructor, in the same order as this method's parameters.
 */
package com.brasanor.mlapp.dagger.modules.orders;

import com.brasanor.mlapp.dagger.modules.commom.UserInterfaceTransformersModule;
import com.brasanor.mlapp.dagger.scopes.ScreenScope;
import com.brasanor.mlapp.features.orders.domain.OrdersHistorySource;
import com.brasanor.mlapp.features.orders.presentation.OrdersHistoryPresenter;
import com.brasanor.mlapp.features.shared.transformers.CoordinateRefreshWhenLoadingContent;
import com.brasanor.mlapp.features.shared.transformers.LoadingWhileFetching;
import com.brasanor.mlapp.features.shared.transformers.NetworkErrorFeedback;
import com.brasanor.mlapp.features.shared.transformers.ShowEmptyStateWhenMissingData;
import com.brasanor.mlapp.features.shared.transformers.ShowEmptystateAtError;

import dagger.Module;
import dagger.Provides;

/**
 * Pulling in OrdersHistorySourceModule supplies the OrdersHistorySource binding that create takes
 * first. Each of the other five parameter types must also be bound in the same component, or the
 * graph fails to build.
 */
@Module(includes = {OrdersHistorySourceModule.class, UserInterfaceTransformersModule.class})
public class OrdersHistoryPresenterModule {

    // @ScreenScope lets a component of that scope hand out one presenter instead of calling this
    // method for every injection.
    @Provides
    @ScreenScope
    OrdersHistoryPresenter create(OrdersHistorySource source,
                                  NetworkErrorFeedback networkErrorFeedback,
                                  LoadingWhileFetching loadingWhileFetching,
                                  CoordinateRefreshWhenLoadingContent coordinateRefreshWhenLoadingContent,
                                  ShowEmptyStateWhenMissingData showEmptyStateWhenMissingData,
                                  ShowEmptystateAtError showEmptystateAtError) {
        return new OrdersHistoryPresenter(source, networkErrorFeedback, loadingWhileFetching,
                coordinateRefreshWhenLoadingContent, showEmptyStateWhenMissingData, showEmptystateAtError);
    }
}

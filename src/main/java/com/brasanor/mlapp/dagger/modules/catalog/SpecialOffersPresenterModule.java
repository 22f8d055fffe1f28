/*
 * Supplies the SpecialOffersPresenter for a screen-scoped Dagger graph by combining a
 * PromotionsSource with five UI transformer objects. The PromotionsSource comes from the included
 * HomePromotionsModule. The transformers are not bound in this class, so another module in the
 * graph must supply them. Under @ScreenScope, Dagger keeps one presenter per scoped component.
 */
package com.brasanor.mlapp.dagger.modules.catalog;

import com.brasanor.mlapp.dagger.modules.commom.UserInterfaceTransformersModule;
import com.brasanor.mlapp.dagger.scopes.ScreenScope;
import com.brasanor.mlapp.features.products.promotions.domain.PromotionsSource;
import com.brasanor.mlapp.features.products.promotions.presentation.SpecialOffersPresenter;
import com.brasanor.mlapp.features.shared.transformers.CoordinateRefreshWhenLoadingContent;
import com.brasanor.mlapp.features.shared.transformers.LoadingWhileFetching;
import com.brasanor.mlapp.features.shared.transformers.NetworkErrorFeedback;
import com.brasanor.mlapp.features.shared.transformers.ShowEmptyStateWhenMissingData;
import com.brasanor.mlapp.features.shared.transformers.ShowEmptystateAtError;

import dagger.Module;
import dagger.Provides;

/**
 * Including HomePromotionsModule brings in the HomePromotionsInfrastructure binding that create()
 * receives as its PromotionsSource.
 */
@Module(includes = {
        HomePromotionsModule.class,
        UserInterfaceTransformersModule.class})
public class SpecialOffersPresenterModule {
    @ScreenScope
    @Provides
    SpecialOffersPresenter create(PromotionsSource source, NetworkErrorFeedback networkErrorFeedback,
                                  LoadingWhileFetching loadingWhileFetching, CoordinateRefreshWhenLoadingContent refreshWhenLoadingContent,
                                  ShowEmptyStateWhenMissingData emptyStateWhenMissingData, ShowEmptystateAtError emptystateAtError) {
        return new SpecialOffersPresenter(source, networkErrorFeedback, loadingWhileFetching, refreshWhenLoadingContent, emptyStateWhenMissingData, emptystateAtError);
    }
}

/*
 * Dagger module that provides a screen-scoped RulesPresenter, taking its RulesSource and the two
 * interface transformers from the included RulesSourceModule and UserInterfaceTransformersModule.
 */
package com.brasanor.mlapp.dagger.modules.rules;

import com.brasanor.mlapp.dagger.modules.commom.UserInterfaceTransformersModule;
import com.brasanor.mlapp.dagger.scopes.ScreenScope;
import com.brasanor.mlapp.features.rules.domain.RulesSource;
import com.brasanor.mlapp.features.rules.presentation.RulesPresenter;
import com.brasanor.mlapp.features.shared.transformers.LoadingWhileFetching;
import com.brasanor.mlapp.features.shared.transformers.NetworkErrorFeedback;

import dagger.Provides;

@dagger.Module(includes = {RulesSourceModule.class, UserInterfaceTransformersModule.class})
public class RulesPresenterModule {

    @ScreenScope
    @Provides
    RulesPresenter create(RulesSource rulesSource, NetworkErrorFeedback networkErrorFeedback,
                          LoadingWhileFetching loadingWhileFetching) {
        // The constructor takes loadingWhileFetching before networkErrorFeedback, the reverse of
        // this method's parameters, so keep the mapping if either signature changes.
        return new RulesPresenter(rulesSource, loadingWhileFetching, networkErrorFeedback);
    }
}

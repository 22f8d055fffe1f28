/*
 * Provides the FAQPresenter, built from an FAQSource together with the network-error and loading
 * transformers. Including FAQSourceModule and UserInterfaceTransformersModule brings in the
 * bindings for all three arguments wherever this module is installed.
 */
package com.brasanor.mlapp.dagger.modules.faq;

import com.brasanor.mlapp.dagger.modules.commom.UserInterfaceTransformersModule;
import com.brasanor.mlapp.dagger.scopes.ScreenScope;
import com.brasanor.mlapp.features.faq.domain.FAQSource;
import com.brasanor.mlapp.features.faq.presentation.FAQPresenter;
import com.brasanor.mlapp.features.shared.transformers.LoadingWhileFetching;
import com.brasanor.mlapp.features.shared.transformers.NetworkErrorFeedback;

import dagger.Provides;

@dagger.Module(includes = { FAQSourceModule.class, UserInterfaceTransformersModule.class })
public class FAQPresenterModule {

    @Provides @ScreenScope
    FAQPresenter create(FAQSource source, NetworkErrorFeedback networkErrorFeedback,
                        LoadingWhileFetching loadingWhileFetching){
        return new FAQPresenter(source, networkErrorFeedback, loadingWhileFetching);
    }
}

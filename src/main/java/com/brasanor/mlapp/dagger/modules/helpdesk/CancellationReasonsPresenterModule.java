/*
 * Tells the dependency graph how to build the cancellation-reasons presenter: a
 * CancellationReasonsSource and two UI transformers go straight into the presenter's constructor.
 */
package com.brasanor.mlapp.dagger.modules.helpdesk;

import com.brasanor.mlapp.dagger.modules.commom.UserInterfaceTransformersModule;
import com.brasanor.mlapp.dagger.scopes.ScreenScope;
import com.brasanor.mlapp.features.helpdesk.cancellation.domain.CancellationReasonsSource;
import com.brasanor.mlapp.features.helpdesk.cancellation.presentation.CancellationReasonsPresenter;
import com.brasanor.mlapp.features.shared.transformers.LoadingWhileFetching;
import com.brasanor.mlapp.features.shared.transformers.NetworkErrorFeedback;

import dagger.Module;
import dagger.Provides;

/**
 * Including CancellationReasonsSourceModule means any component that installs this module also
 * gets the CancellationReasonsSource binding that create takes first.
 */
@Module(includes = {CancellationReasonsSourceModule.class, UserInterfaceTransformersModule.class})
public class CancellationReasonsPresenterModule {

    // Under @ScreenScope a component of that scope reuses one presenter rather than calling create
    // on every injection.
    @Provides
    @ScreenScope
    CancellationReasonsPresenter create(CancellationReasonsSource source,
                                        NetworkErrorFeedback networkErrorFeedback,
                                        LoadingWhileFetching loadingWhileFetching) {
        return new CancellationReasonsPresenter(source, networkErrorFeedback, loadingWhileFetching);
    }
}

/*
 * Supplies five shared screen transformers (loading, network error feedback, refresh coordination
 * and two empty-state variants) to Dagger, each taken from its type's static create() method and
 * bound in @ScreenScope. Other modules, such as FAQPresenterModule, pull these bindings in through
 * their includes list.
 */
package com.brasanor.mlapp.dagger.modules.commom;

import com.brasanor.mlapp.dagger.scopes.ScreenScope;
import com.brasanor.mlapp.features.shared.transformers.CoordinateRefreshWhenLoadingContent;
import com.brasanor.mlapp.features.shared.transformers.LoadingWhileFetching;
import com.brasanor.mlapp.features.shared.transformers.NetworkErrorFeedback;
import com.brasanor.mlapp.features.shared.transformers.ShowEmptyStateWhenMissingData;
import com.brasanor.mlapp.features.shared.transformers.ShowEmptystateAtError;

import dagger.Provides;

@dagger.Module
public class UserInterfaceTransformersModule {
    /**
     * These methods keep no instance of their own and call create() every time they run, so
     * keeping one instance per screen is not done here.
     */
    @Provides @ScreenScope
    LoadingWhileFetching loadingWhileFetching(){
        return LoadingWhileFetching.create();
    }

    @Provides @ScreenScope
    NetworkErrorFeedback networkErrorFeedback(){
        return NetworkErrorFeedback.create();
    }

    @Provides @ScreenScope
    CoordinateRefreshWhenLoadingContent refreshWhenLoadingContent(){
        return CoordinateRefreshWhenLoadingContent.create();
    }

    @Provides @ScreenScope
    ShowEmptyStateWhenMissingData emptyStateWhenMissingData(){
        return ShowEmptyStateWhenMissingData.create();
    }

    @Provides @ScreenScope
    ShowEmptystateAtError emptystateAtError(){
        return ShowEmptystateAtError.create();
    }
}

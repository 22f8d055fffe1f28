/*
 * Dagger factory for the RulesSource binding: get() pulls a LabsMobileAPI from its provider and
 * passes it to RulesSourceModule.create, returning a new RulesInfrastructure on every call since
 * nothing is cached here.
 */
package com.brasanor.mlapp.dagger.modules.rules;

import com.brasanor.mlapp.features.rules.domain.RulesSource;
import com.brasanor.mlapp.networking.LabsMobileAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RulesSourceModule_CreateFactory implements Factory<RulesSource> {
  private final RulesSourceModule module;
  private final Provider<LabsMobileAPI> mobileAPIProvider;

  public RulesSourceModule_CreateFactory(RulesSourceModule module, Provider<LabsMobileAPI> mobileAPIProvider) {  
    assert module != null;
    this.module = module;
    assert mobileAPIProvider != null;
    this.mobileAPIProvider = mobileAPIProvider;
  }

  @Override
  public RulesSource get() {  
    // A null from create is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.create(mobileAPIProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RulesSource> create(RulesSourceModule module, Provider<LabsMobileAPI> mobileAPIProvider) {  
    return new RulesSourceModule_CreateFactory(module, mobileAPIProvider);
  }
}

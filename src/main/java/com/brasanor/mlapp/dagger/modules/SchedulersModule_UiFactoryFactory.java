/*
 * Supplies the UISchedulerFactory by calling SchedulersModule.uiFactory() each time get() runs,
 * throwing NullPointerException if it returns null. There are no dependency providers since
 * uiFactory has no parameters.
 */
package com.brasanor.mlapp.dagger.modules;

import com.brasanor.mlapp.features.shared.factories.UISchedulerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchedulersModule_UiFactoryFactory implements Factory<UISchedulerFactory> {
  private final SchedulersModule module;

  public SchedulersModule_UiFactoryFactory(SchedulersModule module) {
    // Active only with assertions enabled; otherwise a null module is noticed only at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public UISchedulerFactory get() {
    // Every call reaches the module again, so sharing one instance relies on the component's
    // singleton scoping.
    return Preconditions.checkNotNull(
        module.uiFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UISchedulerFactory> create(SchedulersModule module) {
    return new SchedulersModule_UiFactoryFactory(module);
  }
}

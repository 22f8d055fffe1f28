/*
 * Wraps the module's debugger provider for Dagger and calls it on each get. checkNotNull tests
 * only the debugger object, so the null that its create returns passes; a null debugger itself
 * would throw.
 */
package com.brasanor.mlapp.frameworks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkDebuggerModule_ProvidesDebuggerFactory implements Factory<ExternalNetworkDebugger> {
  private final NetworkDebuggerModule module;

  public NetworkDebuggerModule_ProvidesDebuggerFactory(NetworkDebuggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ExternalNetworkDebugger get() {
    return Preconditions.checkNotNull(
        module.providesDebugger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExternalNetworkDebugger> create(NetworkDebuggerModule module) {
    return new NetworkDebuggerModule_ProvidesDebuggerFactory(module);
  }
}

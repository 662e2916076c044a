/*
 * Dagger factory for PluginController, which has no dependencies; one factory instance is shared,
 * but get() builds a new PluginController on every call.
 */
package app.di.module;

import dagger.internal.Factory;

public final class ProviderFactory implements Factory<PluginController> {

  /**
   * INSTANCE is created when getInstance() first loads this holder class.
   */
  private static final class InstanceHolder {
    static final ProviderFactory INSTANCE = new ProviderFactory();
  }

  public static ProviderFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static PluginController newInstance() {
    return new PluginController();
  }

  @Override
  public PluginController get() {
    return newInstance();
  }
}

/*
 * Builds XTokenClientIdPerformer objects from the passport properties alone. The properties
 * provider is consulted inside get(), giving a new performer on each call, and newInstance builds
 * one from a PassportPropertiesImpl passed in directly.
 */
package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.internal.properties.PassportPropertiesImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertiesPerformerFactory implements Factory<XTokenClientIdPerformer> {
  private final Provider<PassportPropertiesImpl> propertiesProvider;

  public PropertiesPerformerFactory(Provider<PassportPropertiesImpl> propertiesProvider) {
    this.propertiesProvider = propertiesProvider;
  }

  public static PropertiesPerformerFactory create(
      Provider<PassportPropertiesImpl> propertiesProvider) {
    return new PropertiesPerformerFactory(propertiesProvider);
  }

  public static XTokenClientIdPerformer newInstance(PassportPropertiesImpl propertiesProvider) {
    return new XTokenClientIdPerformer(propertiesProvider);
  }

  /**
   * Each call asks the provider again, so no performer is shared between calls.
   */
  @Override
  public XTokenClientIdPerformer get() {
    return newInstance(propertiesProvider.get());
  }
}

/*
 * Builds an AppInfoProvider from an Android Context and the PassportPropertiesImpl settings. get()
 * resolves both providers in that order and hands them to newInstance, producing a new
 * AppInfoProvider per call.
 */
package com.yandex.passport.internal.common;

import android.content.Context;

import com.yandex.passport.internal.properties.PassportPropertiesImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The class name mentions properties, but the product is AppInfoProvider. The properties come in
 * as its second argument.
 */
public final class ContextPropertiesFactory implements Factory<AppInfoProvider> {
  private final Provider<Context> context;
  
  private final Provider<PassportPropertiesImpl> passportProperties;
  
  public ContextPropertiesFactory(Provider<Context> context, Provider<PassportPropertiesImpl> passportProperties) {
    this.context = context;
    this.passportProperties = passportProperties;
  }
  
  public static ContextPropertiesFactory create(Provider<Context> context, Provider<PassportPropertiesImpl> passportProperties) {
    return new ContextPropertiesFactory(context, passportProperties);
  }
  
  public static AppInfoProvider newInstance(Context context, PassportPropertiesImpl passportProperties) {
    return new AppInfoProvider(context, passportProperties);
  }
  
  @Override
  public AppInfoProvider get() {
    return newInstance(this.context.get(), this.passportProperties.get());
  }
}

/*
 * Supplies CountryDetector instances through Dagger's Factory interface from a single Context
 * provider. The metadata annotations record a Singleton scope and the ApplicationContext qualifier
 * for that Context.
 */
package com.lanvivan.utils;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountryDetector_Factory implements Factory<CountryDetector> {
  private final Provider<Context> contextProvider;

  public CountryDetector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CountryDetector get() {
    // This factory does not cache: every get() reads the Context provider and constructs a new
    // CountryDetector.
    return newInstance(contextProvider.get());
  }

  public static CountryDetector_Factory create(Provider<Context> contextProvider) {
    return new CountryDetector_Factory(contextProvider);
  }

  public static CountryDetector newInstance(Context context) {
    return new CountryDetector(context);
  }
}

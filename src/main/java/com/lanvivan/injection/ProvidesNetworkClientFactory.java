/*
 * Creates the NightModeManager through AppModule.provideSunriseSunsetService, feeding it the
 * SunCalendarSource and the Context. Dagger's provides null check rejects a null result.
 */
package com.lanvivan.injection;

import nightmode.NightModeManager;
import solar.SunCalendarSource;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidesNetworkClientFactory implements Factory {
  public static NightModeManager provideNetworkClient(AppModule instance,
      SunCalendarSource sdkSource, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSunriseSunsetService(sdkSource, context));
  }
}

/*
 * Returns the SunCalendarSource from AppModule.provideSunriseSunsetTime; a null from the module
 * throws instead of being returned.
 */
package com.lanvivan.injection;

import solar.SunCalendarSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidesDispatcherFactory implements Factory {
  public static SunCalendarSource provideDispatcher(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSunriseSunsetTime());
  }
}

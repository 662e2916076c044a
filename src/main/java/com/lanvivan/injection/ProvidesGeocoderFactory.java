/*
 * Hands the Context to AppModule.provideGeocoder and returns the resulting Geocoder; Dagger's
 * provides null check turns a null result into an exception.
 */
package com.lanvivan.injection;

import android.content.Context;
import android.location.Geocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidesGeocoderFactory implements Factory {
  public static Geocoder provideGeocoder(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideGeocoder(context));
  }
}

/*
 * Passes the Context to AppModule.provideStorageAvailabilityHelper and returns the resulting
 * StorageAvailabilityHelper; a null result makes Dagger's provides check throw.
 */
package com.lanvivan.injection;

import storage.StorageAvailabilityHelper;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidesStorageFactory implements Factory {
  public static StorageAvailabilityHelper provideStorage(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideStorageAvailabilityHelper(context));
  }
}

/*
 * Hands a parent InitUuidToggle to DataModule.provideToggle and returns the resulting toggle,
 * which must not be null or Dagger's check throws.
 */
package com.lanvivan.injection;

import uuid.InitUuidToggle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidesLocalStoreFactory implements Factory {
  public static InitUuidToggle provideLocalStore(DataModule instance,
      InitUuidToggle parentToggle) {
    return Preconditions.checkNotNullFromProvides(instance.provideToggle(parentToggle));
  }
}

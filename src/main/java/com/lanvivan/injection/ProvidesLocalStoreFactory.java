package com.lanvivan.injection;

import toggle.InitUuidToggle;
import toggle.ToggleSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidesLocalStoreFactory implements Factory {
  public static InitUuidToggle provideLocalStore(UseCaseModule instance,
      ToggleSource parentToggle) {
    // Builds the toggle from the parent toggle; throws if the result is null.
    return Preconditions.checkNotNullFromProvides(instance.provideToggle(parentToggle));
  }
}

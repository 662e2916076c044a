/*
 * Passes a java.util.Optional override to AppModule.provideOptionalOverride and returns the
 * Enableable it picks. The result must be non-null, even when the Optional is empty.
 */
package com.lanvivan.injection;

import com.lanvivan.utils.test.Enableable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Optional;

public abstract class ProvidesTestHelperFactory implements Factory {
  public static Enableable provideTestHelper(AppModule instance, Optional optOverride) {
    return Preconditions.checkNotNullFromProvides(instance.provideOptionalOverride(optOverride));
  }
}

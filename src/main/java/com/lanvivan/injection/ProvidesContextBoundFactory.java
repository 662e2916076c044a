/*
 * Builds a UidObserver by handing the Context to AppModule.provideUidObserver; Dagger's provides
 * null check rejects a null result.
 */
package com.lanvivan.injection;

import auth3.UidObserver;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidesContextBoundFactory implements Factory {
  public static UidObserver provideContextBound(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideUidObserver(context));
  }
}

/*
 * Passes the Context to AppModule.provideWorkManager and returns the androidx WorkManager;
 * Dagger's provides null check rejects a null result.
 */
package com.lanvivan.injection;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidesWorkManagerFactory implements Factory {
  public static WorkManager provideWorkManager(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideWorkManager(context));
  }
}

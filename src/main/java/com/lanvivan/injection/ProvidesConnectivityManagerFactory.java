/*
 * Passes the given Context to AppModule.provideConnectivityManager and returns the resulting
 * ConnectivityManager. It throws if the module returns null instead of a manager.
 */
package com.lanvivan.injection;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidesConnectivityManagerFactory implements Factory {
  public static ConnectivityManager provideConnectivityManager(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivityManager(context));
  }
}

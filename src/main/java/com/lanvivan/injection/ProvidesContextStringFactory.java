/*
 * Returns the string that AppModule.provideBookEndText derives from the Context, and throws rather
 * than return null.
 */
package com.lanvivan.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidesContextStringFactory implements Factory {
  public static String provideContextString(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideBookEndText(context));
  }
}

/*
 * Passes the Context to AppModule.provideMediaRouter and returns the resulting androidx
 * MediaRouter; the module must not return null, or Dagger's provides check throws.
 */
package com.lanvivan.injection;

import android.content.Context;

import androidx.mediarouter.media.MediaRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidesMediaRouterFactory implements Factory {
  public static MediaRouter provideMediaRouter(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideMediaRouter(context));
  }
}

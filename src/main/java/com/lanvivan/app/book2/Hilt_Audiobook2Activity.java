/*
 * Injects an Audiobook2Activity's fields once. The constructor registers a listener that runs when
 * the activity's context becomes available. That listener calls inject, which reaches the activity
 * component through the holder cast and calls Audiobook2ActivityInjector.
 */
package com.lanvivan.app.book2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_Audiobook2Activity extends Book2BaseActivity {
  private boolean injected9 = false;

  Hilt_Audiobook2Activity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_Audiobook2Activity.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag is set before the component call, so a second listener or a repeated call skips
    // injection.
    if (!injected9) {
      injected9 = true;
      ((Audiobook2ActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAudiobook2Activity((Audiobook2Activity) UnsafeCasts.unsafeCast(this));
    }
  }
}

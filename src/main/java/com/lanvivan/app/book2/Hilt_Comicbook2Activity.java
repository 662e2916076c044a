/*
 * Injects a Comicbook2Activity's fields once. Its constructor registers a listener for when a
 * context becomes available. The listener calls inject, which gets the activity component from the
 * holder and hands this activity to Comicbook2ActivityInjector.
 */
package com.lanvivan.app.book2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_Comicbook2Activity extends Book2BaseActivity {
  private boolean injected11 = false;

  Hilt_Comicbook2Activity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_Comicbook2Activity.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag is set first, so repeated or overlapping calls inject only once.
    if (!injected11) {
      injected11 = true;
      ((Comicbook2ActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectComicbook2Activity((Comicbook2Activity) UnsafeCasts.unsafeCast(this));
    }
  }
}

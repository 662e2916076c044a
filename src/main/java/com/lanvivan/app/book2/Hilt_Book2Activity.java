/*
 * Injects a Book2Activity's fields once. Construction registers a context-available listener whose
 * callback calls inject. inject fetches the activity component and passes this activity, cast to
 * Book2Activity, to Book2ActivityInjector.
 */
package com.lanvivan.app.book2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_Book2Activity extends Book2BaseActivity {
  private boolean injected10 = false;

  Hilt_Book2Activity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_Book2Activity.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag is set before injection, so later calls from any listener do nothing.
    if (!injected10) {
      injected10 = true;
      ((Book2ActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBook2Activity((Book2Activity) UnsafeCasts.unsafeCast(this));
    }
  }
}

/*
 * Activity base that runs member injection for FlagsActivity on the first context-available
 * callback. The listener is registered in the constructor. inject obtains the activity's generated
 * component and calls its injectActivity entry point, guarded by a once-only flag.
 */
package com.lanvivan.feature.flags.impl.presentation;

import android.content.Context;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class FlagsActivityBase extends BaseActivity {
  private boolean injected = false;

  FlagsActivityBase() {
    super();
    // The listener is registered during construction, so it exists before any context is attached.
    setupContextListener();
  }

  private void setupContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Because the flag is set before injecting, repeated callbacks or calls do nothing.
    if (!injected) {
        // The following casts require the activity to implement GeneratedComponentManagerHolder
        // and be a FlagsActivity; otherwise they fail with ClassCastException.
        injected = true;
        ((FlagsActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((FlagsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

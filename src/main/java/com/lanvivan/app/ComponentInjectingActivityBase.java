/*
 * Injects BookshelfActivity2 for activities built on ScreenActivityBase. The constructor registers
 * a listener that runs injectIfNeeded() once a context exists. That method injects through
 * WrappedActivityEntryPoint, obtained from the component this object holds as a
 * GeneratedComponentManagerHolder.
 */
package com.lanvivan.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.ScreenActivityBase;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ComponentInjectingActivityBase extends ScreenActivityBase {
  private boolean injected = false;

  ComponentInjectingActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      // Guarded by the flag, so only the first call injects. The cast to BookshelfActivity2
      // requires the concrete activity to be that class.
      injected = true;
      ((WrappedActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).inject(((BookshelfActivity2) UnsafeCasts.<Object>unsafeCast(this)));
    }
  }
}

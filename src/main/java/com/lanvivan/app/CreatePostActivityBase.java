package com.lanvivan.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.LegacyActivityBase;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects CreatePostActivity once, when its context first becomes available.
 */
public abstract class CreatePostActivityBase extends LegacyActivityBase {
  private boolean injected = false;

  /**
   * Registering in the constructor guarantees the listener sees the first context.
   */
  CreatePostActivityBase() {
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
    // Further calls after the first injection do nothing.
    if (!injected) {
      injected = true;
      ((CreatePostActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).inject(((CreatePostActivity) UnsafeCasts.<Object>unsafeCast(this)));
    }
  }
}

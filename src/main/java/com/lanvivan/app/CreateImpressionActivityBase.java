package com.lanvivan.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.LegacyActivityBase;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Runs the one-time field injection of CreateImpressionActivity as soon as the context is
 * available.
 */
public abstract class CreateImpressionActivityBase extends LegacyActivityBase {
  private boolean injected = false;

  /**
   * Registered during construction, ahead of any lifecycle callback that could need injected
   * fields.
   */
  CreateImpressionActivityBase() {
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
    // The flag is set before the inject call, so injection never runs twice.
    if (!injected) {
      injected = true;
      ((CreateImpressionActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectCreateImpressionActivity(((CreateImpressionActivity) UnsafeCasts.<Object>unsafeCast(this)));
    }
  }
}

/*
 * Injects the activity once, as a MainActivity. The listener registered by the constructor calls
 * inject as soon as the activity's context is available, and the flag makes repeat calls do
 * nothing.
 */
package com.lanvivan.app.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects {@link MainActivity} once its context is available.
 */
public abstract class MainBaseActivity extends BaseActivity {
  private boolean injected = false;

  /**
   * Package-private constructor, so subclasses must be in this package.
   */
  MainBaseActivity() {
    registerOnContextAvailableListener();
  }

  private void registerOnContextAvailableListener() {
    this.addOnContextAvailableListener(
      new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          inject();
        }
      });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeat call returns early; the casts need the
      // instance to hold a component manager and to be a MainActivity.
      injected = true;
      ((MainActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((MainActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

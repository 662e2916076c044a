/*
 * Injects the activity once, as a ChooseLanguageActivity. The constructor hooks a
 * context-available listener that calls inject, and the injected flag turns later calls into
 * no-ops.
 */
package com.lanvivan.app.language;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects {@link ChooseLanguageActivity} once its context is available.
 */
public abstract class ChooseLanguageBaseActivity extends BaseActivity {
  private boolean injected = false;

  /**
   * Package-private constructor, so only subclasses in this package can use it.
   */
  ChooseLanguageBaseActivity() {
    setupContextListener();
  }

  private void setupContextListener() {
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
      // Flagged before injecting so any repeat call returns early; the casts fail with
      // ClassCastException unless the instance holds a component manager and is a
      // ChooseLanguageActivity.
      injected = true;
      ((ChooseLanguageActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((ChooseLanguageActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

/*
 * Hilt base for RecapActivity. Its constructor registers a context-available listener that calls
 * inject, and inject casts the generated component to RecapActivityComponent to fill the
 * activity's fields.
 */
package com.lanvivan.recap.impl.presentation;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class RecapActivityBase
    extends BaseActivity {
  /**
   * Set on the first inject, so any later call, from the listener or elsewhere, does nothing.
   */
  private boolean injected18 = false;

  RecapActivityBase() {
    setupContextListener();
  }

  private void setupContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            RecapActivityBase.this.inject();
          }
        });
  }

  @Override
  protected void inject() {
    if (!injected18) {
      injected18 = true;
      RecapActivityComponent component = ((RecapActivityComponent) ((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent());
      component.inject(
          (RecapActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

/*
 * Defers member injection until the context is ready. The constructor registers a listener whose
 * callback calls inject, and inject asks the object's generated component for its DalleRixInjector
 * view and passes itself in. The casts need the runtime object to implement
 * GeneratedComponentManagerHolder and be a DalleRixActivity, or a ClassCastException is thrown.
 */
package com.lanvivan.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.SimpleActivityBase;

import app.dallerix.DalleRixViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects {@link DalleRixActivity} once its context becomes available.
 */
public abstract class DalleRixActivityHiltBase extends SimpleActivityBase<DalleRixViewModel.ViewState, DalleRixViewModel.Event, DalleRixViewModel> {
  /**
   * Set before the injection call, so a repeated context callback returns without injecting twice.
   */
  private boolean injected = false;

  DalleRixActivityHiltBase() {
    setupContextListener();
  }

  private void setupContextListener() {
    addOnContextAvailableListener(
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
      injected = true;
      ((DalleRixInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectDalleRixActivity((DalleRixActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }
}

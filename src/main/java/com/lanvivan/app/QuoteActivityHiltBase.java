/*
 * Wires in QuoteActivity's dependencies on first context availability: the constructor adds a
 * listener whose callback runs inject, and inject, guarded by a one-shot flag, reads the generated
 * component and calls injectQuoteActivity on it.
 */
package com.lanvivan.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects {@link QuoteActivity} once its context becomes available.
 */
public abstract class QuoteActivityHiltBase extends LanvivanBaseActivity<app.quote.QuoteViewModel.ViewState, app.quote.QuoteViewModel.ViewEvent, app.quote.QuoteViewModel> {
  private boolean injected = false;

  QuoteActivityHiltBase() {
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
    // The casts need the runtime object to implement GeneratedComponentManagerHolder and be a
    // QuoteActivity, or a ClassCastException is thrown.
    if (!injected) {
      injected = true;
      ((QuoteActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectQuoteActivity((QuoteActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }
}

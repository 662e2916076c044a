/*
 * Fills QuotesListActivity's members once: the constructor hooks a context-available callback to
 * inject, which takes the generated component through the holder interface, casts it to
 * QuotesListInjector and calls injectQuotesListActivity with this object.
 */
package com.lanvivan.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.SimpleActivityBase;
import app.quote.QuotesViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects {@link QuotesListActivity} once its context becomes available.
 */
public abstract class QuotesListActivityHiltBase extends SimpleActivityBase<QuotesViewModel.ViewState, QuotesViewModel.Effect, QuotesViewModel> {
  /**
   * Starts false; the first inject flips it, and every later call then does nothing.
   */
  private boolean injected = false;

  QuotesListActivityHiltBase() {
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
      ((QuotesListInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectQuotesListActivity((QuotesListActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }
}

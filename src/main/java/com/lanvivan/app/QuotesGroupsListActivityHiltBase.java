/*
 * Registering the callback in the constructor puts it in place before any context arrives. The
 * callback calls inject, which views the generated component as QuotesGroupsListActivityEntryPoint
 * and passes this object as a QuotesGroupsListActivity; a flag keeps that to one call.
 */
package com.lanvivan.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.quote.QuotesGroupsViewModel;
import com.lanvivan.architecture.activity.SimpleActivityBase;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects {@link QuotesGroupsListActivity} once its context becomes available.
 */
public abstract class QuotesGroupsListActivityHiltBase extends SimpleActivityBase<QuotesGroupsViewModel.ViewState, QuotesGroupsViewModel.ViewEvent, QuotesGroupsViewModel> {
  private boolean injected = false;

  QuotesGroupsListActivityHiltBase() {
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
      // Set before the injection call, so a repeated callback finds it true and returns without
      // injecting again.
      injected = true;
      ((QuotesGroupsListActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).inject((QuotesGroupsListActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }
}

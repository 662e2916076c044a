/*
 * Injects UserMixedBooksListActivity a single time. The constructor registers a listener so that
 * the first context availability calls inject, which reads the generated component through
 * GeneratedComponentManagerHolder, casts it to UserMixedBooksListActivityEntryPoint and passes in
 * this object; the view model's event type here is NoEffect.
 */
package com.lanvivan.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.SimpleActivityBase;
import app.userbooks.UserMixedBooksListViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects {@link UserMixedBooksListActivity} once its context becomes available.
 */
public abstract class UserMixedBooksListActivityHiltBase extends SimpleActivityBase<UserMixedBooksListViewModel.ViewState, UserMixedBooksListViewModel.NoEffect, UserMixedBooksListViewModel> {
  private boolean injected = false;

  UserMixedBooksListActivityHiltBase() {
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
    // Only the first call gets past this check, because the flag is set before injecting; the
    // casts throw ClassCastException unless the runtime object is a
    // GeneratedComponentManagerHolder and a UserMixedBooksListActivity.
    if (!injected) {
      injected = true;
      ((UserMixedBooksListActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).inject((UserMixedBooksListActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }
}

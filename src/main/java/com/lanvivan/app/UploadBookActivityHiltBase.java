/*
 * Sets up UploadBookActivity's dependencies after construction: the constructor adds a
 * context-available callback, and the callback's inject call views the generated component as
 * UploadBookActivityEntryPoint and passes this object to its inject method.
 */
package com.lanvivan.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.SimpleActivityBase;
import app.books3.UploadBookViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects {@link UploadBookActivity} once its context becomes available.
 */
public abstract class UploadBookActivityHiltBase extends SimpleActivityBase<UploadBookViewModel.ViewState, UploadBookViewModel.UploadEvent, UploadBookViewModel> {
  private boolean injected = false;

  UploadBookActivityHiltBase() {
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
    // The flag is checked and set before the injection, so later context callbacks skip it; the
    // casts throw ClassCastException if the runtime object is not a
    // GeneratedComponentManagerHolder and an UploadBookActivity.
    if (!injected) {
      injected = true;
      ((UploadBookActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).inject((UploadBookActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }
}

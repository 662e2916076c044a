/*
 * Injects a CalteLinContentActivity through the activity component. The constructor registers a
 * context-available listener. When it fires, inject() casts this to
 * GeneratedComponentManagerHolder, takes its component as CalteLinContentActivityEntryPoint and
 * passes itself in as the activity. The object must really be a CalteLinContentActivity whose
 * class chain implements GeneratedComponentManagerHolder, or the casts throw ClassCastException.
 */
package com.lanvivan.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.SimpleActivityBase;
import com.lanvivan.app.viewmodels.comicbook.CalteLinContentViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects CalteLinContentActivity once, when its context first becomes available.
 */
public abstract class CalteLinContentActivityBase extends SimpleActivityBase<CalteLinContentViewModel.ViewState, CalteLinContentViewModel.ViewEvent, CalteLinContentViewModel> {
  private boolean injected = false;

  CalteLinContentActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before the component call, so a second context callback or an explicit
      // inject() from a subclass does nothing instead of injecting twice.
      injected = true;
      ((CalteLinContentActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectCalteLinContentActivity(((CalteLinContentActivity) UnsafeCasts.<Object>unsafeCast(this)));
    }
  }
}

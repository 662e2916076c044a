/*
 * Base activity that fills in the activity's fields through Hilt once a context is available. The
 * constructor registers a listener; the listener calls inject, and inject asks the activity
 * component's entry point to inject this activity.
 */
package com.lanvivan.meldedor.ui;

import android.content.Context;

import com.lanvivan.architecture.activity.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MeldedorActivityBase extends BaseActivity {
  private boolean injected = false;

  MeldedorActivityBase() {
    setupContextListener();
  }

  private void setupContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
          MeldedorActivityBase.this.inject();
      }
      });
    }

  @Override
  protected void inject() {
    // The flag makes injection run at most once, even if inject is called again. The instance must
    // really be a MeldedorActivity, or the cast below throws.
    if (!injected) {
      injected = true;
        ((MeldedorActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
            .generatedComponent()).injectMeldedorActivity((MeldedorActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

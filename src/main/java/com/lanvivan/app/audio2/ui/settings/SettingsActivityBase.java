/*
 * Activity base that runs Hilt member injection once the activity's context is available. The
 * constructor registers a listener that calls inject. inject casts this to
 * GeneratedComponentManagerHolder, casts its component to SettingsEntryPoint, and injects the
 * concrete Audio2SettingsActivity.
 */
package com.lanvivan.app.audio2.ui.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SettingsActivityBase extends BaseActivity {
  private boolean injected8 = false;

  SettingsActivityBase() {
    super();
    setupContextListener();
  }

  private void setupContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag is set before the call, so injection is attempted at most once, even if it throws.
    if (!injected8) {
      injected8 = true;
      ((SettingsEntryPoint) ((GeneratedComponentManagerHolder) (UnsafeCasts.<Object>unsafeCast(this))).generatedComponent()).inject(UnsafeCasts.<Audio2SettingsActivity>unsafeCast(this));
    }
  }
}

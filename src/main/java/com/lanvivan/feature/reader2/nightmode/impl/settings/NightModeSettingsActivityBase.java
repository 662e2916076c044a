/*
 * Gives the night-mode settings activity its dependencies: the constructor registers a listener,
 * and when a context becomes available the listener calls inject(), which hands the activity to
 * the NightModeSettingsInjector entry point. That entry point comes from the activity's generated
 * component.
 */
package com.lanvivan.feature.reader2.nightmode.impl.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects {@link NightModeSettingsActivity} once its context becomes available.
 */
public abstract class NightModeSettingsActivityBase extends BaseActivity {

  /**
   * The constructor is package-private, so only classes in this package can extend the base.
   */
  NightModeSettingsActivityBase() {
    super();
    // Registering in the constructor means the listener exists before the lifecycle first delivers
    // a context.
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }
  /**
   * Set before the injector runs, so a second context callback, or an explicit call from a
   * subclass, skips injection.
   */
  private boolean injected = false;

  /**
   * Injects the activity's members only on the first call.
   */
  @Override
  protected void inject() {
    // Both casts assume this object is a NightModeSettingsActivity whose runtime class also
    // implements GeneratedComponentManagerHolder; if not, the cast throws ClassCastException here.
    if (!injected) {
      injected = true;
      ((NightModeSettingsInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((NightModeSettingsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

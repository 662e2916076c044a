/*
 * Activity base that injects its members once, when its context first becomes available. The
 * constructor registers a listener that calls inject, which passes this activity to the generated
 * component cast as NightModeSettingsActivityInjector.
 */
package com.lanvivan.reader.book;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.SimpleActivityBase;
import com.lanvivan.architecture.viewmodel.StateViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BookReaderInjectableActivity<VM extends StateViewModel<S, E>, S, E> extends SimpleActivityBase<S, E, VM> {

  private boolean injected = false;

  /**
   * Package-private, so only same-package subclasses can extend it; registering in the constructor
   * puts the listener in place before onCreate.
   */
  BookReaderInjectableActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    // Injects the members once the context of this Activity becomes available.
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  /**
   * Injects the members of this Activity; only the first call has an effect.
   */
  @Override
  protected void inject() {
    // The flag turns every call after the first into a no-op.
    if (!injected) {
      injected = true;
      NightModeSettingsActivityInjector injector =
          (NightModeSettingsActivityInjector)
              ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
      injector.injectNightModeSettings(UnsafeCasts.unsafeCast(this));

    }
  }
}

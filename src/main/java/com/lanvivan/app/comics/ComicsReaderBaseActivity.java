/*
 * Injects the activity once, as a ComicsReaderActivity. The constructor registers a listener that
 * calls inject when the activity's context becomes available. A flag then makes any later inject
 * call do nothing.
 */
package com.lanvivan.app.comics;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.SimpleActivityBase;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects {@link ComicsReaderActivity} once its context is available.
 */
public abstract class ComicsReaderBaseActivity extends SimpleActivityBase<ComicsViewModel.ViewState, ComicsViewModel.Action, ComicsViewModel> {
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  ComicsReaderBaseActivity() {
    registerOnContextAvailableListener();
  }

  private void registerOnContextAvailableListener() {
    this.addOnContextAvailableListener(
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
      // The flag is set before the call, so any later call skips it; the casts require the
      // instance to hold a component manager and to be a ComicsReaderActivity.
      injected = true;
      ((ComicsReaderActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((ComicsReaderActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

/*
 * Injects the activity at most once through AuthorActivityInjector: the constructor registers a
 * listener that calls inject() when a context becomes available, and the injected flag turns any
 * later inject() call into a no-op.
 */
package com.lanvivan.app.author;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.app.book2.Book2BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects AuthorActivity once its context becomes available.
 */
public abstract class Hilt_AuthorActivity extends Book2BaseActivity {
  private boolean injected = false;

  Hilt_AuthorActivity() {
    super();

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
      // The flag is set before injecting, so a repeated call made during injection does nothing.
      injected = true;
      ((AuthorActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((UnsafeCasts.<AuthorActivity>unsafeCast(this)));
    }
  }
}

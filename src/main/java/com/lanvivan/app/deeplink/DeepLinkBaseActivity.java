/*
 * Injects the activity once, as a DeepLinkContainerFragmentActivity. The listener registered in
 * the constructor triggers injection when a context becomes available, and a flag blocks repeats.
 */
package com.lanvivan.app.deeplink;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects {@link DeepLinkContainerFragmentActivity} once its context is available.
 */
public abstract class DeepLinkBaseActivity extends BaseActivity {
  private boolean injected = false;

  /**
   * Package-private constructor, so subclasses must sit in this package.
   */
  DeepLinkBaseActivity() {
    setupContextListener();
  }

  private void setupContextListener() {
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
      // Setting the flag first keeps a second call from reinjecting; the instance must hold a
      // component manager and be a DeepLinkContainerFragmentActivity, or a cast throws.
      injected = true;
      ((DeepLinkActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((DeepLinkContainerFragmentActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

/*
 * Base for FlagsActivity that triggers Hilt injection as soon as the activity's Context becomes
 * available, by registering a listener in the constructor.
 */
package com.lanvivan.utils.test.flags;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FlagsActivity extends BaseActivity {
  /**
   * Per-instance guard so inject() does its work at most once, whether reached through the
   * listener or another caller of this override.
   */
  private boolean injected = false;

  Hilt_FlagsActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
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
      injected = true;
      ((FlagsActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectFlagsActivity(UnsafeCasts.<FlagsActivity>unsafeCast(this));
    }
  }
}

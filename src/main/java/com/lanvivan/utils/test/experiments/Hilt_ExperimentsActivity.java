/*
 * Base for ExperimentsActivity that injects its members once the activity's context becomes
 * available. The constructor registers a context-available listener. When it fires, inject casts
 * this activity to its generated component and passes it to the entry point's
 * injectExperimentsActivity.
 */
package com.lanvivan.utils.test.experiments;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ExperimentsActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_ExperimentsActivity() {
    super();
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
    // The injected flag turns any later call into a no-op, whether it comes from the listener or
    // from another caller of this protected override, so members are injected only once.
    if (injected) {
      return;
    }
    injected = true;
    ((ExperimentsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectExperimentsActivity((ExperimentsActivity) UnsafeCasts.unsafeCast(this));
  }
}

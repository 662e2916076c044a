/*
 * Activity base that injects as a BaseFragmentActivity. Its constructor registers a context
 * listener that calls the overridden inject(). That method, once, casts the generated component to
 * InjectableActivityEntryPoint and passes this activity.
 */
package com.lanvivan.architecture.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** The generated hilt superclass for {@link com.lanvivan.architecture.activity.BaseFragmentActivity}. */
public abstract class InjectableBaseActivity extends BaseActivity {
  /**
   * Package-private, so only classes in this package can extend it directly.
   */
  InjectableBaseActivity() {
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
    // Reads the private flag declared in this class, so this override runs its injection at most
    // once regardless of other flags.
    if (!injected) {
      injected = true;
      ((InjectableActivityEntryPoint)((GeneratedComponentManagerHolder)this).generatedComponent()).injectActivity(
          UnsafeCasts.<BaseFragmentActivity>unsafeCast(this));
    }
  }

  private boolean injected = false;

}

/*
 * Same once-only injection pattern, but inject() casts the generated component to
 * MainActivityEntryPoint and passes this activity as an AchievementsScreenKt.
 */
package com.lanvivan.architecture.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableFragmentActivity extends com.lanvivan.architecture.activity.BaseActivity {
  InjectableFragmentActivity() {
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
    // injected14 is set before the call, so a repeated context callback does not inject again; the
    // unchecked cast requires the runtime class to match.
    if (!injected14) {
      injected14 = true;
      ((MainActivityEntryPoint)((GeneratedComponentManagerHolder)this).generatedComponent()).injectMainActivity(
          UnsafeCasts.<AchievementsScreenKt>unsafeCast(this));
    }
  }

  private boolean injected14 = false;

}

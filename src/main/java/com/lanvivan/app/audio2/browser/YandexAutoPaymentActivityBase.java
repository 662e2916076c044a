/*
 * Activity base that runs Hilt member injection once the activity's context is available. The
 * constructor registers a context listener, and that listener calls inject. inject casts this to
 * GeneratedComponentManagerHolder, takes its generated component as YandexAutoPaymentEntryPoint,
 * and injects the concrete YandexAutoPaymentActivity.
 */
package com.lanvivan.app.audio2.browser;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class YandexAutoPaymentActivityBase extends BaseActivity {
  private boolean injected5 = false;

  YandexAutoPaymentActivityBase() {
    super();
    // Registered in the constructor so it is in place before creation starts.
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
    // The flag is set before the call, so a repeat callback or a failed injection is never
    // retried.
    if (!injected5) {
      injected5 = true;
      ((YandexAutoPaymentEntryPoint) ((GeneratedComponentManagerHolder) (UnsafeCasts.<Object>unsafeCast(this))).generatedComponent()).inject(UnsafeCasts.<YandexAutoPaymentActivity>unsafeCast(this));
    }
  }
}

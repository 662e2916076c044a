/*
 * Injects PlusPaywallActivity's dependencies once its context becomes available. The constructor
 * registers a listener that calls inject, and inject takes the generated activity component as a
 * PaywallActivityInjector.
 */
package com.lanvivan.feature.paywall.ui;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PaywallBaseActivity extends BaseActivity {
  private boolean injected = false;

  PaywallBaseActivity() {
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
    // The flag is set first, so repeat calls do nothing. The casts throw unless this object is a
    // PlusPaywallActivity that holds a generated component.
    if (!injected) {
      injected = true;
      ((PaywallActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((PlusPaywallActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

/*
 * Activity base that injects members into CrmCommunicationActivity exactly once. The constructor
 * registers a context-available listener that calls inject. inject fetches the generated component
 * and calls its injectActivity entry point.
 */
package com.lanvivan.feature.crmCommunication.presentation.activity;

import android.content.Context;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class CrmCommunicationActivityBase extends BaseActivity {
  private boolean injected = false;

  CrmCommunicationActivityBase() {
    super();
    // Registered in the constructor, so the listener is in place before the activity's context
    // becomes available.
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
    // The flag makes any later callback or direct call a no-op, so injection happens only once.
    if (!injected) {
        // Both casts rely on the runtime object implementing GeneratedComponentManagerHolder and
        // being a CrmCommunicationActivity; if either is false, a ClassCastException is thrown.
        injected = true;
        ((CrmCommunicationActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((CrmCommunicationActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

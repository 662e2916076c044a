/*
 * Injects BlocknoteActivity's dependencies once its context becomes available. The constructor
 * adds a listener that calls inject, and inject takes the generated activity component as a
 * BlocknoteActivityInjector.
 */
package com.lanvivan.feature.reader2.blocknote.impl;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.lanvivan.architecture.activity.ActivityBase;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BlocknoteBaseActivity extends ActivityBase {
  private boolean injected = false;

  BlocknoteBaseActivity() {
    addContextListener();
  }

  private void addContextListener() {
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
    // BlocknoteActivity that holds a generated component.
    if (!injected) {
      injected = true;
      ((BlocknoteActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((BlocknoteActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

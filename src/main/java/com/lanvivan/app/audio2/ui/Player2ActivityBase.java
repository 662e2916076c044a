/*
 * Activity base that runs Hilt member injection once the activity's context is available. The
 * constructor registers a context listener that calls inject. inject casts this to
 * GeneratedComponentManagerHolder, casts its component to Player2EntryPoint, and injects the
 * concrete Player2Activity.
 */
package com.lanvivan.app.audio2.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Player2ActivityBase extends BaseActivity {
  private boolean injected6 = false;

  Player2ActivityBase() {
    super();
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
    // The flag is set before injecting, so repeat context callbacks or a failed attempt never
    // inject twice.
    if (!injected6) {
      injected6 = true;
      ((Player2EntryPoint) ((GeneratedComponentManagerHolder) (UnsafeCasts.<Object>unsafeCast(this))).generatedComponent()).inject(UnsafeCasts.<Player2Activity>unsafeCast(this));
    }
  }
}

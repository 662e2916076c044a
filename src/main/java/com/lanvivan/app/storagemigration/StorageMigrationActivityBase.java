/*
 * Injects StorageMigrationActivity's dependencies once, as soon as the activity has a context. The
 * constructor registers a context-available listener that calls inject(), and inject() asks the
 * activity's Hilt component, reached through StorageMigrationEntryPoint, to set the activity's
 * fields.
 */
package com.lanvivan.app.storagemigration;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.SimpleActivityBase;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class StorageMigrationActivityBase extends SimpleActivityBase<StorageMigrationViewModel.ViewState, StorageMigrationViewModel.ViewEvent, StorageMigrationViewModel> {
  private boolean injected = false;

  StorageMigrationActivityBase() {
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
    // Later calls return here, so the fields are set at most once per activity instance.
    if (injected) {
      return;
    }
    // Set before the call, so a re-entrant inject() during injection returns early.
    injected = true;
    ((StorageMigrationEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectStorageMigrationActivity(
        (StorageMigrationActivity) UnsafeCasts.unsafeCast(this));
  }
}

/*
 * Injects UsersListActivity's dependencies once, when a context becomes available. A listener
 * registered in the constructor calls inject(), which uses UsersListActivityEntryPoint on the
 * activity component.
 */
package com.lanvivan.app.users;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.AppListActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class UsersListActivityBase extends AppListActivity {
  private boolean injected = false;

  UsersListActivityBase() {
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
    // Returns on every later call, so injection happens only once per instance.
    if (injected) {
      return;
    }
    injected = true;
    ((UsersListActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectUsersListActivity(
        (UsersListActivity) UnsafeCasts.unsafeCast(this));
  }
}

/*
 * Injects UserActivity's dependencies once, when the activity first gets a context. The
 * constructor registers a listener that calls inject(), which reaches the activity component
 * through UserActivityEntryPoint to set the activity's fields.
 */
package com.lanvivan.app.users;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.app.viewmodels.user.UserViewModel;
import com.lanvivan.architecture.activity.SimpleActivityBase;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class UserActivityBase extends SimpleActivityBase<UserViewModel.ViewState, UserViewModel.Event, UserViewModel> {
  private boolean injected = false;

  UserActivityBase() {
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
    // Returns on every later call, so the activity's fields are set only once per instance.
    if (injected) {
      return;
    }
    injected = true;
    ((UserActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectUserActivity(
        (UserActivity) UnsafeCasts.unsafeCast(this));
  }
}

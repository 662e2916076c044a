/*
 * Wires CommentActivity into Hilt's activity component. A context-available listener registered at
 * construction calls inject(). That method casts this to GeneratedComponentManagerHolder, views
 * the component as CommentActivityEntryPoint and injects the activity's fields.
 */
package com.lanvivan.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.SimpleActivityBase;
import app.comments.CommentViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CommentActivityBase extends SimpleActivityBase<CommentViewModel.ViewState, CommentViewModel.CommentViewModelEvent, CommentViewModel> {
  private boolean injected = false;

  CommentActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    if (!injected) {
      // The injected flag makes this a one-shot step, and setting it before the call keeps a
      // repeated callback from injecting again.
      injected = true;
      ((CommentActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).inject(((CommentActivity) UnsafeCasts.<Object>unsafeCast(this)));
    }
  }
}

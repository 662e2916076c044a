/*
 * Injects an EditCommentActivity built on EditCommentViewModel's state and events. The constructor
 * registers a context-available listener whose callback runs inject(). That method takes the
 * component from this object as a GeneratedComponentManagerHolder and calls
 * injectEditCommentActivity on it as an EditCommentInjector.
 */
package com.lanvivan.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.SimpleActivityBase;
import app.comments.EditCommentViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class EditCommentActivityBase extends SimpleActivityBase<EditCommentViewModel.ViewState, EditCommentViewModel.EditCommentViewModelEvent, EditCommentViewModel> {
  private boolean injected = false;

  EditCommentActivityBase() {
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

  @Override
  protected void inject() {
    if (!injected) {
      // Setting the flag before calling the component turns every later inject() into a no-op, so
      // fields are assigned once.
      injected = true;
      ((EditCommentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectEditCommentActivity(((EditCommentActivity) UnsafeCasts.<Object>unsafeCast(this)));
    }
  }
}

/*
 * Injects a CreatePostActivity built on SimpleActivityBase with CreatePostViewModel's state and UI
 * events. Construction registers a context listener. On that callback, inject() gets the component
 * from this object as a GeneratedComponentManagerHolder and calls
 * CreatePostActivityEntryPoint.inject.
 */
package com.lanvivan.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.SimpleActivityBase;
import app.createpost.CreatePostViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CreatePostActivityBase extends SimpleActivityBase<CreatePostViewModel.ViewState, CreatePostViewModel.UiEvent, CreatePostViewModel> {
  private boolean injected = false;

  CreatePostActivityBase() {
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
      // One-shot: with the flag raised first, a second callback or a subclass call cannot inject
      // the fields a second time.
      injected = true;
      ((CreatePostActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).inject(((CreatePostActivity) UnsafeCasts.<Object>unsafeCast(this)));
    }
  }
}

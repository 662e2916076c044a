/*
 * Injects a CreateImpressionActivity whose screen is driven by ImpressionSecondViewModel's state
 * and effects. A context-available listener from the constructor triggers inject(). That method
 * fetches the activity component through GeneratedComponentManagerHolder and passes the activity
 * to CreateImpressionActivityEntryPoint.
 */
package com.lanvivan.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.SimpleActivityBase;
import com.lanvivan.app.viewmodels.impression.ImpressionSecondViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CreateImpressionActivityBase extends SimpleActivityBase<ImpressionSecondViewModel.ViewState, ImpressionSecondViewModel.Effect, ImpressionSecondViewModel> {
  private boolean injected = false;

  CreateImpressionActivityBase() {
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
      // Marking the activity as injected before calling the component means any later inject(),
      // including a repeated context callback, returns at once.
      injected = true;
      ((CreateImpressionActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectCreateImpressionActivity(((CreateImpressionActivity) UnsafeCasts.<Object>unsafeCast(this)));
    }
  }
}

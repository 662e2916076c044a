/*
 * Injects a CreateReportActivity backed by ReportProblemViewModel's report state and events. A
 * listener added in the constructor calls inject() once the context is available. That method
 * reads the component from GeneratedComponentManagerHolder and hands the activity to
 * CreateReportActivityEntryPoint.
 */
package com.lanvivan.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.SimpleActivityBase;
import app.viewmodel.launch.ReportProblemViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CreateReportActivityBase extends SimpleActivityBase<ReportProblemViewModel.ReportViewState, ReportProblemViewModel.ReportEvent, ReportProblemViewModel> {
  private boolean injected = false;

  CreateReportActivityBase() {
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
      // The early flag update keeps injection to a single pass, even if the context callback and a
      // subclass both call inject().
      injected = true;
      ((CreateReportActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).inject(((CreateReportActivity) UnsafeCasts.<Object>unsafeCast(this)));
    }
  }
}

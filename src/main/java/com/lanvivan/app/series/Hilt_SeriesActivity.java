/*
 * The constructor registers a context listener that calls inject. inject takes the activity's
 * component, treats it as the series entry point and injects the fields of this SeriesActivity.
 * The casts hold only when this object is a component holder and a SeriesActivity.
 */
package com.lanvivan.app.series;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.app.viewmodels.series.SeriesViewModel;
import com.lanvivan.architecture.activity.SimpleActivityBase;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that SeriesActivity extends so that its fields are injected as soon as a context
 * is available, before it can use them.
 */
public abstract class Hilt_SeriesActivity extends SimpleActivityBase<SeriesViewModel.ViewState, SeriesViewModel.ViewEvent, SeriesViewModel> {
  private boolean injected = false;

  Hilt_SeriesActivity() {
    super();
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
    // Only the first call injects; any later call, from the listener or a subclass, returns here.
    if (injected) {
      return;
    }
    injected = true;
    ((SeriesActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSeriesActivity((SeriesActivity) UnsafeCasts.unsafeCast(this));
  }
}

package com.lanvivan.app.series;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in the activity component, so the per-activity Hilt component can inject a
 * SeriesActivity through this entry point.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = SeriesActivity.class
)
@GeneratedEntryPoint
public interface SeriesActivity_GeneratedInjector {
  void injectSeriesActivity(SeriesActivity activity);
}

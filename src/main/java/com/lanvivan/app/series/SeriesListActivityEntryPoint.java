/*
 * Declares the activity-component entry point whose inject method fills SeriesListActivity's
 * members; SeriesListBaseActivity casts its component to this type.
 */
package com.lanvivan.app.series;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SeriesListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SeriesListActivityEntryPoint {
  void inject(SeriesListActivity activity);
}

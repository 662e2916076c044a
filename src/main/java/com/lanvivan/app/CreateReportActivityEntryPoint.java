/*
 * Declares a Hilt entry point in the activity component that CreateReportActivityBase uses to
 * inject a CreateReportActivity's dependencies.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = CreateReportActivity.class
)
public interface CreateReportActivityEntryPoint {
  void inject(CreateReportActivity createReportActivity);
}

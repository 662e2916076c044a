/*
 * Hilt entry point on the activity component whose single method injects the members of an
 * ImpressionActivity passed to it.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ImpressionActivity.class
)
@GeneratedEntryPoint
public interface ImpressionActivityEntryPoint {
  void inject(ImpressionActivity activity);
}

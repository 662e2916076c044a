/*
 * Declares a Hilt entry point in the activity component that ComponentInjectingActivityBase calls
 * to inject a BookshelfActivity2.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = BookshelfActivity2.class
)
public interface WrappedActivityEntryPoint {
  void inject(BookshelfActivity2 wrappedActivity);
}

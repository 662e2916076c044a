/*
 * Declares a Hilt entry point installed in the activity component, so that component can fill a
 * BookshelfActivity's dependencies through one inject call.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = BookshelfActivity.class
)
public interface BookshelfActivityEntryPoint {
  void inject(BookshelfActivity bookshelfActivity);
}

/*
 * Declares a Hilt entry point in the activity component, giving the component a single method that
 * injects all dependencies of a MyMixedBooksListActivity.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MyMixedBooksListActivity.class
)
public interface MyMixedBooksListActivityEntryPoint {
  void inject(MyMixedBooksListActivity myMixedBooksListActivity);
}

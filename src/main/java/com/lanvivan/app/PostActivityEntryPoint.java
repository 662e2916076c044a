/*
 * Hilt entry point on the activity component, whose single method fills in the members of a
 * PostActivity.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = PostActivity.class
)
@GeneratedEntryPoint
public interface PostActivityEntryPoint {
  void inject(PostActivity activity);
}

/*
 * Declares a Hilt entry point in the activity component through which CreatePostActivityBase
 * injects a CreatePostActivity's dependencies.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = CreatePostActivity.class
)
public interface CreatePostActivityEntryPoint {
  void inject(CreatePostActivity createPostActivity);
}

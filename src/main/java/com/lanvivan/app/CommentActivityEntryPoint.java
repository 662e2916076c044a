/*
 * Hilt entry point installed in the activity component, through which that component fills in the
 * members of a CommentActivity.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = CommentActivity.class
)
@GeneratedEntryPoint
public interface CommentActivityEntryPoint {
  void inject(CommentActivity activity);
}

/*
 * Hilt entry point on the activity component whose one method injects the members of an
 * UploadBookActivity.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = UploadBookActivity.class
)
@GeneratedEntryPoint
public interface UploadBookActivityEntryPoint {
  void inject(UploadBookActivity activity);
}

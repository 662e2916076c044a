/*
 * Declares the hook through which the activity-scoped Hilt component injects a FlagsActivity;
 * Hilt_FlagsActivity calls it once per instance.
 */
package com.lanvivan.utils.test.flags;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = FlagsActivity.class
)
public interface FlagsActivity_GeneratedInjector {
  void injectFlagsActivity(FlagsActivity flagsActivity);
}

/*
 * Hilt entry point installed in the activity component; InjectableFragmentActivity casts its
 * generated component to this type to inject an AchievementsScreenKt.
 */
package com.lanvivan.architecture.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = AchievementsScreenKt.class
)
@GeneratedEntryPoint
public interface MainActivityEntryPoint {
  void injectMainActivity(AchievementsScreenKt instance);
}

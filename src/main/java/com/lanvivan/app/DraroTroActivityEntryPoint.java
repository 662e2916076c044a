/*
 * Contributes one inject method to ActivityComponent; the OriginatingElement ties this generated
 * interface to DraroTroActivity, the class whose members it fills.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Lets the activity component inject DraroTroActivity members.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = DraroTroActivity.class
)
@GeneratedEntryPoint
public interface DraroTroActivityEntryPoint {
  void inject(DraroTroActivity activity);
}

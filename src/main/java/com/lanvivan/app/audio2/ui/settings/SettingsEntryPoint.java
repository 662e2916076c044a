/*
 * Hilt entry point installed in the activity component, with one method that injects an
 * Audio2SettingsActivity; the activity base casts its component to this type.
 */
package com.lanvivan.app.audio2.ui.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = Audio2SettingsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SettingsEntryPoint {
  void inject(Audio2SettingsActivity activity);
}

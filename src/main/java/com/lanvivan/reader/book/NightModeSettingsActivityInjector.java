/*
 * Hilt entry point installed in ActivityComponent, through which the generated activity component
 * injects members into NightModeSettingsActivity. OriginatingElement ties this entry point to that
 * class.
 */
package com.lanvivan.reader.book;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NightModeSettingsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NightModeSettingsActivityInjector {
    void injectNightModeSettings(NightModeSettingsActivity nightModeSettingsActivity);
}

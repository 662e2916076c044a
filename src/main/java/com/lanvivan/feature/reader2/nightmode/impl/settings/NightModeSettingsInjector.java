/*
 * Declares a Hilt entry point, installed in the activity component, that
 * NightModeSettingsActivityBase.inject() calls to inject the members of NightModeSettingsActivity.
 */
package com.lanvivan.feature.reader2.nightmode.impl.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = NightModeSettingsActivity.class
)
public interface NightModeSettingsInjector {
  void inject(NightModeSettingsActivity unsafeCast);
}

/*
 * Hilt entry point in the activity component; the component implements
 * injectFeatureTogglesSettingsActivity, which sets the activity's injected fields after Android
 * has created it.
 */
package com.lanvivan.utils.test.toggles;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FeatureTogglesSettingsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FeatureTogglesSettingsActivity_GeneratedInjector {
  void injectFeatureTogglesSettingsActivity(
      FeatureTogglesSettingsActivity featureTogglesSettingsActivity);
}

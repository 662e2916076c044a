/*
 * Hilt entry point in the activity component whose single method injects an UpdateAppActivity;
 * UpdateAppBaseActivity reaches it through the generated component.
 */
package com.lanvivan.update.notifier.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = UpdateAppActivity.class)
@GeneratedEntryPoint
public interface UpdateAppActivityEntryPoint {
    void injectUpdateAppActivity(UpdateAppActivity updateAppActivity);
}

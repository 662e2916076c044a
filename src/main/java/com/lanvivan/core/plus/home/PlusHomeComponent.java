/*
 * Hilt entry point installed in the activity component; its single method injects a
 * PlusHomeActivity's members and is called from PlusHomeBaseActivity.inject.
 */
package com.lanvivan.core.plus.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(value = { ActivityComponent.class })
@OriginatingElement(topLevelClass = PlusHomeActivity.class)
@GeneratedEntryPoint
public interface PlusHomeComponent {
    void injectInto(PlusHomeActivity instance);
}

/*
 * Declares the activity-scoped Hilt entry point that injects LaunchActivity's members.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
		topLevelClass = LaunchActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LaunchActivityEntryPoint {
	/**
	 * Fills LaunchActivity's injected fields, such as destinations.
	 */
	void injectLaunchActivity(LaunchActivity activity);
}

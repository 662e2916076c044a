/*
 * Declares the activity-scoped Hilt entry point that injects CreateImpressionActivity's members.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
		topLevelClass = CreateImpressionActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CreateImpressionActivityEntryPoint {
	/**
	 * Calling this fills the activity's injected fields from the activity component.
	 */
	void injectCreateImpressionActivity(CreateImpressionActivity activity);
}

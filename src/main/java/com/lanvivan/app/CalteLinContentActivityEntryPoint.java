/*
 * Declares the activity-scoped Hilt entry point that injects CalteLinContentActivity's members.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
		topLevelClass = CalteLinContentActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CalteLinContentActivityEntryPoint {
	/**
	 * The activity component calls this to fill the activity's injected fields, such as the share
	 * launcher and URL builder.
	 */
	void injectCalteLinContentActivity(CalteLinContentActivity activity);
}

/*
 * Declares the activity-scoped Hilt entry point for injecting ImpressionsListActivity.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
		topLevelClass = ImpressionsListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ImpressionsListActivityEntryPoint {
	/**
	 * Injects the activity's members, including the share launcher set by
	 * ImpressionsListActivityMembersInjector.
	 */
	void injectImpressionsListActivity(ImpressionsListActivity activity);
}

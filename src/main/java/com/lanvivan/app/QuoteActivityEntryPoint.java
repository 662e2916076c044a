/*
 * Declares the activity-scoped Hilt entry point that injects QuoteActivity's members.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
		topLevelClass = QuoteActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface QuoteActivityEntryPoint {
	/**
	 * Fills QuoteActivity's injected fields from the activity component.
	 */
	void injectQuoteActivity(QuoteActivity activity);
}

/*
 * Declares the fragment-scoped Hilt entry point that injects PositionFragment's members.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
		topLevelClass = PositionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PositionFragmentEntryPoint {
	/**
	 * Injects the fragment's fields from its fragment component.
	 */
	void injectPositionFragment(PositionFragment fragment);
}

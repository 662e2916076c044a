/*
 * Declares the fragment-scoped Hilt entry point that injects AudiobookListFragment's members.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
		topLevelClass = AudiobookListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AudiobookListFragmentEntryPoint {
	/**
	 * BaseComponentFragment.injectFragment calls this, and its flag lets it run at most once per
	 * fragment instance.
	 */
	void injectAudiobookListFragment(AudiobookListFragment fragment);
}

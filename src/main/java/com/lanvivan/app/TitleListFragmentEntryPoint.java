/*
 * Declares the fragment-scoped Hilt entry point that injects TitleListFragment's members.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
		topLevelClass = TitleListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TitleListFragmentEntryPoint {
	/**
	 * BaseViewModelComponentFragment.injectFragment calls this, and its flag lets it run at most
	 * once per fragment.
	 */
	void injectTitleListFragment(TitleListFragment fragment);
}

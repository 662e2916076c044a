/*
 * Declares the fragment-scoped Hilt entry point that injects PrivacySettingsFragment's members.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
		topLevelClass = PrivacySettingsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PrivacySettingsFragmentEntryPoint {
	/**
	 * The fragment component calls this to fill the fragment's injected fields.
	 */
	void injectPrivacySettingsFragment(PrivacySettingsFragment fragment);
}

package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The fragment component's entry point that HiltFragmentBase2 casts to, to inject
 * PushSettingsFragment.
 */
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = PushSettingsFragment.class)
public interface PushSettingsFragmentEntryPoint {
    void injectPushSettingsFragment(PushSettingsFragment pushSettingsFragment);
}

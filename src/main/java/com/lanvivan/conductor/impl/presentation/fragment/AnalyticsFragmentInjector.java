/*
 * Hilt entry point in the fragment component; ComponentFragmentCompatBase casts its component to
 * this type to fill ConductorFragment's fields once on attach.
 */
package com.lanvivan.conductor.impl.presentation.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ConductorFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AnalyticsFragmentInjector {
  void injectAnalyticsFragment(ConductorFragment fragment);
}

/*
 * Hilt entry point in the fragment component; ComponentFragmentBase casts its component to this
 * type and calls injectFragment once on attach to fill ConductorContainerFragment's fields.
 */
package com.lanvivan.conductor.impl.presentation.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ConductorContainerFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LansaLixFragmentInjector {
  void injectFragment(ConductorContainerFragment fragment);
}

/*
 * Declares a Hilt entry point in the fragment component that SearchFragmentBase.inject() uses to
 * inject SearchFragment's members.
 */
package com.lanvivan.feature.reader2.search.impl.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = SearchFragment.class
)
public interface SearchFragmentInjector {
  void inject(SearchFragment unsafeCast);
}

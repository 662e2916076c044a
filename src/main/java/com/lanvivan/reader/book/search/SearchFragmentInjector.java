/*
 * Hilt entry point in FragmentComponent; SearchFragmentBase.injectFragment casts its component to
 * this type to inject a SearchDialogFragment's members.
 */
package com.lanvivan.reader.book.search;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SearchDialogFragment.class
)
public interface SearchFragmentInjector {
  void injectSearchFragment(SearchDialogFragment fragment);
}

/*
 * Installed in FragmentComponent and tied to ComicbookListFragment, it lets the fragment component
 * inject that fragment's members through its one method.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ComicbookListFragment.class
)
@GeneratedEntryPoint
public interface FragmentInjectorEntryPoint {
  void inject(ComicbookListFragment fragment);
}

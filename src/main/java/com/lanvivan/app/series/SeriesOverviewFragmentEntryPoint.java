/*
 * Declares the fragment-component entry point whose inject method fills a BaseLikesFragment's
 * members; SeriesSecondaryHiltFragmentBase casts its component to this type.
 */
package com.lanvivan.app.series;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BaseLikesFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SeriesOverviewFragmentEntryPoint {
  void inject(BaseLikesFragment fragment);
}

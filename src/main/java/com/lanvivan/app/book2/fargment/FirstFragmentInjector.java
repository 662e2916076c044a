/*
 * Declares the fragment-component entry point that Hilt_FirstFragment calls to inject an
 * Audiobook2Fragment's fields.
 */
package com.lanvivan.app.book2.fargment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = Audiobook2Fragment.class)
@GeneratedEntryPoint
public interface FirstFragmentInjector {
  void injectFirstFragment(Audiobook2Fragment arg0);
}

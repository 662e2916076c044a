/*
 * Declares the fragment-component entry point that Hilt_ThirdFragment calls to inject a
 * Comicbook2Fragment's fields.
 */
package com.lanvivan.app.book2.fargment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = Comicbook2Fragment.class)
@GeneratedEntryPoint
public interface ThirdFragmentInjector {
  void injectThirdFragment(Comicbook2Fragment arg0);
}

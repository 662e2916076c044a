/*
 * Declares the fragment-component entry point that Hilt_SecondFragment calls to inject a
 * Book2Fragment's fields.
 */
package com.lanvivan.app.book2.fargment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = Book2Fragment.class)
@GeneratedEntryPoint
public interface SecondFragmentInjector {
  void injectSecondFragment(Book2Fragment arg0);
}

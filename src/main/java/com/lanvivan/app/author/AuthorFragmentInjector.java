/*
 * Declares the entry point the fragment component implements; Hilt_AuthorFragment casts its
 * component to it to inject an AuthorFragment.
 */
package com.lanvivan.app.author;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AuthorFragment.class
)
@GeneratedEntryPoint
@InstallIn({
  FragmentComponent.class
})
public interface AuthorFragmentInjector {
  void injectFragment(AuthorFragment fragment);
}

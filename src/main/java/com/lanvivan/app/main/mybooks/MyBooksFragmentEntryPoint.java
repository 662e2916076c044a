/*
 * Declares the fragment-component entry point whose inject method fills MyBooksFragment's members;
 * MyBooksHiltFragmentBase casts its component to this type.
 */
package com.lanvivan.app.main.mybooks;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyBooksFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MyBooksFragmentEntryPoint {
  void inject(MyBooksFragment fragment);
}

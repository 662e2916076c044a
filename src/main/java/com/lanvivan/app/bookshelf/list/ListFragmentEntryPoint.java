/*
 * Hilt entry point on the fragment component; BaseHiltFragment.inject casts its generated
 * component to this and calls injectFragment at most once per fragment.
 */
package com.lanvivan.app.bookshelf.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
   topLevelClass = BookshelfListFragment.class
)
@GeneratedEntryPoint
public interface ListFragmentEntryPoint {
   void injectFragment(BookshelfListFragment fragment);
}

/*
 * Hilt entry point in the fragment component, whose generated implementation of injectFragment
 * fills the injectable fields of a BlocknoteListFragment.
 */
package com.lanvivan.reader.book.feature.blocknote.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BlocknoteListFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface BlocknoteListFragmentEntryPoint {

  void injectFragment(BlocknoteListFragment fragment);
}

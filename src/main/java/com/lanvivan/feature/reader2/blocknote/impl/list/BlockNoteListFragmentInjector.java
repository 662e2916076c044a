package com.lanvivan.feature.reader2.blocknote.impl.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects the fragment's members.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = BlocknoteListFragment.class
)
public interface BlockNoteListFragmentInjector {
  /**
   * Called once from injectMembers with the base cast to the concrete fragment.
   */
  void injectFragment(BlocknoteListFragment fragment);
}

/*
 * Hilt entry point installed in FragmentComponent; the generated fragment component implements
 * injectReaderFragment to fill BookReaderFragment's injected members.
 */
package com.lanvivan.reader.book;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BookReaderFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ReaderFragmentInjector {
  void injectReaderFragment(BookReaderFragment bookReaderFragment);
}

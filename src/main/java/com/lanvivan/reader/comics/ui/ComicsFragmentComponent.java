package com.lanvivan.reader.comics.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for FragmentComponent; its inject method fills the fields of
 * ComicsReaderFragment.
 */
@OriginatingElement(
    topLevelClass = ComicsReaderFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ComicsFragmentComponent {
  void inject(ComicsReaderFragment comicsReaderFragment);
}

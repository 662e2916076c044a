/*
 * Declares an entry point in the fragment component; HiltInjectedFragment casts its component to
 * this type and calls inject to fill BookshelfFragment's fields.
 */
package com.lanvivan.app.bookshelf.overview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * A generated entrypoint for injecting the {@link BookshelfFragment}.
 */
@OriginatingElement(
    topLevelClass = BookshelfFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BookshelfFragmentInjector {
  void inject(BookshelfFragment unsafeCastedFragment);
}

/*
 * Declares an entry point in the activity component; ComicsReaderBaseActivity casts its component
 * to this type and calls inject to fill ComicsReaderActivity's fields.
 */
package com.lanvivan.app.comics;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * A generated entrypoint for injecting the {@link ComicsReaderActivity}.
 */
@OriginatingElement(
    topLevelClass = ComicsReaderActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ComicsReaderActivityInjector {
  void inject(ComicsReaderActivity unsafeCastedActivity);
}

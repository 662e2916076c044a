/*
 * Declares an entry point in the activity component; MainBaseActivity casts its component to this
 * type and calls inject to fill MainActivity's fields.
 */
package com.lanvivan.app.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * A generated entrypoint for injecting the {@link MainActivity}.
 */
@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivityInjector {
  void inject(MainActivity unsafeCastedActivity);
}

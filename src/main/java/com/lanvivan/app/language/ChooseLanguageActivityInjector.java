/*
 * Declares an entry point in the activity component; ChooseLanguageBaseActivity casts its
 * component to this type and calls inject to fill ChooseLanguageActivity's fields.
 */
package com.lanvivan.app.language;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * A generated entrypoint for injecting the {@link ChooseLanguageActivity}.
 */
@OriginatingElement(
    topLevelClass = ChooseLanguageActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ChooseLanguageActivityInjector {
  void inject(ChooseLanguageActivity unsafeCastedActivity);
}

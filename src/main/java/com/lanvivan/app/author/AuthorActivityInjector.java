/*
 * Declares the entry point the activity component implements so AuthorActivity can be injected;
 * Hilt_AuthorActivity casts the component to it.
 */
package com.lanvivan.app.author;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AuthorActivity.class
)
@GeneratedEntryPoint
@InstallIn({
  ActivityComponent.class
})
public interface AuthorActivityInjector {
  void injectActivity(AuthorActivity activity);
}

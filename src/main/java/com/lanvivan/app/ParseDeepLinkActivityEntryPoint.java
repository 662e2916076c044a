/*
 * Installed in ActivityComponent; its inject method lets that component fill the members of a
 * ParseDeepLinkActivity handed to it.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ParseDeepLinkActivity.class
)
@GeneratedEntryPoint
public interface ParseDeepLinkActivityEntryPoint {
  void inject(ParseDeepLinkActivity activity);
}

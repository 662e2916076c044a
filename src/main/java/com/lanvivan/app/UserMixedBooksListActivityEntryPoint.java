/*
 * Installed in ActivityComponent and tied to UserMixedBooksListActivity, it lets that component
 * fill the activity's members through its one method.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = UserMixedBooksListActivity.class
)
@GeneratedEntryPoint
public interface UserMixedBooksListActivityEntryPoint {
  void inject(UserMixedBooksListActivity activity);
}

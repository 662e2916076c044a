/*
 * Declares the call on the activity component that sets UserActivity's fields;
 * UserActivityBase.inject() casts the component to this interface.
 */
package com.lanvivan.app.users;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UserActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UserActivityEntryPoint {
  void injectUserActivity(UserActivity uncheckedCastParam);
}

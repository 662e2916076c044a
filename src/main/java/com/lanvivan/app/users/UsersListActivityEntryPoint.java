/*
 * Declares the call on the activity component that injects UsersListActivity;
 * UsersListActivityBase.inject() casts the component to this interface to call it.
 */
package com.lanvivan.app.users;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UsersListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UsersListActivityEntryPoint {
  void injectUsersListActivity(UsersListActivity uncheckedCastParam);
}

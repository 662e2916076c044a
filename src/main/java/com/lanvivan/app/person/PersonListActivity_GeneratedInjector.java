package com.lanvivan.app.person;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in the activity component, so the per-activity Hilt component can inject a
 * PersonListActivity through this entry point.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = PersonListActivity.class
)
@GeneratedEntryPoint
public interface PersonListActivity_GeneratedInjector {
  void injectPersonListActivity(PersonListActivity activity);
}

/*
 * Hilt entry point in the activity component; ChildBaseActivity casts the component from
 * generatedComponent() to this type and calls inject once to fill ChildActivity's fields.
 */
package com.lanvivan.child.impl.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChildActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ChildActivityInjector {
  void inject(ChildActivity activity);
}

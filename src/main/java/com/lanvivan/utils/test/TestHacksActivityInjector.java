/*
 * Entry point installed in the activity component. Casting that component to this interface lets
 * it inject a TestHacksActivity's fields.
 */
package com.lanvivan.utils.test;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TestHacksActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TestHacksActivityInjector {
  void inject(TestHacksActivity testHacksActivity);
}

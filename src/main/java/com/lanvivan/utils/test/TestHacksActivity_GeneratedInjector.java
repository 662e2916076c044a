/*
 * Hilt entry point installed in the activity component; the component implements
 * injectTestHacksActivity to fill the activity's injected fields.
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
public interface TestHacksActivity_GeneratedInjector {
  void injectTestHacksActivity(TestHacksActivity testHacksActivity);
}

/*
 * Hilt entry point installed in the activity component; InjectableBaseActivity casts its generated
 * component to this type to inject a BaseFragmentActivity.
 */
package com.lanvivan.architecture.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = BaseFragmentActivity.class
)
@GeneratedEntryPoint
public interface InjectableActivityEntryPoint {
  void injectActivity(BaseFragmentActivity instance);
}

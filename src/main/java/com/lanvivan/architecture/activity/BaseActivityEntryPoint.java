/*
 * Hilt entry point installed in the activity component; HiltActivityBase casts its generated
 * component to this type to inject BaseActivity fields.
 */
package com.lanvivan.architecture.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = BaseActivity.class
)
@GeneratedEntryPoint
public interface BaseActivityEntryPoint {
  void injectBaseActivity(BaseActivity baseActivity);
}

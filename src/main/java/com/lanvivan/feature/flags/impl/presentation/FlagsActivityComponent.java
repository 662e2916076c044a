/*
 * Activity-component entry point for FlagsActivity; the generated component implements it and
 * FlagsActivityBase calls injectActivity through it.
 */
package com.lanvivan.feature.flags.impl.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FlagsActivity.class
)
@InstallIn(
    ActivityComponent.class
)
@GeneratedEntryPoint
public interface FlagsActivityComponent {
  void injectActivity(FlagsActivity activity);
}

/*
 * Declares the Hilt entry point, installed in the activity component, through which an
 * ExperimentsActivity instance receives its injected members.
 */
package com.lanvivan.utils.test.experiments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ExperimentsActivity.class
)
@GeneratedEntryPoint
public interface ExperimentsActivity_GeneratedInjector {
  void injectExperimentsActivity(ExperimentsActivity activity);
}

package com.lanvivan.meldedor.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the activity component that lets MeldedorActivityBase inject its fields.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = MeldedorActivity.class)
@GeneratedEntryPoint
public interface MeldedorActivityEntryPoint {
  void injectMeldedorActivity(
      MeldedorActivity activity);
}

/*
 * Declares an entry point installed in the singleton component, whose one method injects the
 * fields of a Lanvivan application it is given.
 */
package com.lanvivan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Lets the singleton component inject the Lanvivan application.
 */
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = Lanvivan.class
)
@GeneratedEntryPoint
public interface LanvivanEntryPoint {
  void inject(Lanvivan application);
}

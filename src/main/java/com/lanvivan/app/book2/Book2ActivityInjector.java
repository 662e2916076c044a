/*
 * Declares the activity-component entry point through which a Book2Activity receives its injected
 * fields from Hilt.
 */
package com.lanvivan.app.book2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = Book2Activity.class)
@GeneratedEntryPoint
public interface Book2ActivityInjector {
  void injectBook2Activity(Book2Activity arg0);
}

/*
 * Declares the entry point that Hilt installs in the activity component, so the component can fill
 * an Audiobook2Activity's injected fields.
 */
package com.lanvivan.app.book2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = Audiobook2Activity.class)
@GeneratedEntryPoint
public interface Audiobook2ActivityInjector {
  void injectAudiobook2Activity(Audiobook2Activity arg0);
}

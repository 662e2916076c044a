/*
 * Declares the activity-component entry point through which a Comicbook2Activity receives its
 * injected fields from Hilt.
 */
package com.lanvivan.app.book2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = Comicbook2Activity.class)
@GeneratedEntryPoint
public interface Comicbook2ActivityInjector {
  void injectComicbook2Activity(Comicbook2Activity arg0);
}

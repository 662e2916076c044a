/*
 * Hilt entry point installed in the activity component, with one method that injects a
 * Player2Activity when the activity base calls it.
 */
package com.lanvivan.app.audio2.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = Player2Activity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface Player2EntryPoint {
  void inject(Player2Activity activity);
}

/*
 * Hilt entry point installed in ActivityComponent. Its inject method fills RecapActivity's fields,
 * and RecapActivityBase casts the generated component to this type to call it.
 */
package com.lanvivan.recap.impl.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RecapActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RecapActivityComponent {
  void inject(RecapActivity recapActivity);
}

/*
 * Declares the single injection method that Hilt's activity component exposes for
 * MarathonActivity; MarathonBaseActivity reaches it by casting its component to this interface.
 */
package com.lanvivan.feature.loyalty.impl.presentation.marathon;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = MarathonActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MarathonEntryPoint {
    void injectMarathonActivity(MarathonActivity activity);
}

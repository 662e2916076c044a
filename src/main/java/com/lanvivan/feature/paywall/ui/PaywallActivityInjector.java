/*
 * Entry point installed in the activity component; casting that component to it exposes inject for
 * a PlusPaywallActivity.
 */
package com.lanvivan.feature.paywall.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlusPaywallActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PaywallActivityInjector {
  void inject(PlusPaywallActivity activity);
}

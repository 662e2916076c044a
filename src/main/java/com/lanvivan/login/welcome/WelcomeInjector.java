/*
 * Declares the entry point through which the activity component injects a WelcomeActivity;
 * WelcomeHiltBase reaches it by casting.
 */
package com.lanvivan.login.welcome;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
    topLevelClass = WelcomeActivity.class
)
@GeneratedEntryPoint
public interface WelcomeInjector {
    void injectActivity(WelcomeActivity activity);
}

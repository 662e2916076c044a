/*
 * Declares the method the activity component uses to inject a MessengerActivity, reached from
 * MessengerHiltBase by cast.
 */
package com.lanvivan.messenger;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
    topLevelClass = MessengerActivity.class
)
@GeneratedEntryPoint
public interface MessengerInjector {
    void injectActivity(MessengerActivity activity);
}

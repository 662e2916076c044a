/*
 * Declares the method the activity component uses to inject a ChatRecoveryActivity, which
 * ChatRecoveryHiltBase calls after its cast.
 */
package com.lanvivan.login.recovery.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
    topLevelClass = ChatRecoveryActivity.class
)
@GeneratedEntryPoint
public interface ChatRecoveryInjector {
    void injectActivity(ChatRecoveryActivity activity);
}

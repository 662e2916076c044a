/*
 * Declares a component whose builder binds an Activity as an instance and which hands out the
 * builder for IsolatedChatComponent.
 */
package com.yandex.messaging.isolated;

import android.app.Activity;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface ActivityComponent2 {

    public interface Builder {
        ActivityComponent2 build();

        @NotNull
        Builder activity(@NotNull @BindsInstance Activity activity);
    }

    IsolatedChatComponent.Builder getIsolatedChatBuilder();
}

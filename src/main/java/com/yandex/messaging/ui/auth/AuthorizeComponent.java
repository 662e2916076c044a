package com.yandex.messaging.ui.auth;

import android.app.Activity;
import android.os.Bundle;

import dagger.BindsInstance;

import javax.inject.Named;

import org.jetbrains.annotations.NotNull;

/**
 * Component of the sign-in screen: builds its {@link AuthorizeBrick} for the activity, its intent extras and its
 * saved state. Written from its caller (AuthorizeActivity).
 */
public interface AuthorizeComponent {
    AuthorizeBrick brick();

    interface Builder {
        @BindsInstance
        @NotNull
        Builder activity(@NotNull Activity activity);

        @BindsInstance
        @NotNull
        Builder arguments(@Named("arguments") @NotNull Bundle arguments);

        @BindsInstance
        @NotNull
        Builder savedState(@Named("saved_state") @NotNull Bundle savedState);

        AuthorizeComponent build();
    }
}

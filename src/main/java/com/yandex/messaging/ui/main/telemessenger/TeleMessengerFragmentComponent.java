/*
 * The builder binds the host Fragment and a container supplier, and the finished component yields
 * a CallListNavigator for the messenger screen.
 */
package com.yandex.messaging.ui.main.telemessenger;

import app.navigation8.CallListNavigator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import dagger.BindsInstance;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface TeleMessengerFragmentComponent {

    public interface TeleMessengerFragmentComponentBuilder {
        TeleMessengerFragmentComponent build();

        @NotNull
        @BindsInstance
        TeleMessengerFragmentComponentBuilder fragment(@NotNull Fragment fragment);

        /**
         * The container is bound as a Function0, so the FragmentContainerView is obtained only
         * when the function is invoked, not when build() runs.
         */
        @NotNull
        @BindsInstance
        TeleMessengerFragmentComponentBuilder setContainerProvider(@NotNull Function0<FragmentContainerView> containerProvider);
    }

    CallListNavigator getTeleFragmentComponent();
}

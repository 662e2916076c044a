/*
 * Dagger component contract for the timeline screen. A Builder binds an AuthStarterBrick,
 * ChatOpenArguments, a Fragment and a PermissionRequester as instances. build() then yields a
 * component whose accessors return a Router, BotChatOpener, PersonalOrganizationFlowUseCase,
 * OnboardingGate and TimelineChatBrick.
 */
package com.yandex.messaging.ui.timeline;

import androidx.fragment.app.Fragment;

import app.auth2.AuthStarterBrick;
import app.bot.BotChatOpener;
import app.chat.admins.PersonalOrganizationFlowUseCase;
import app.navigation3.Router;
import chatcomponent.OnboardingGate;

import com.yandex.alicekit.core.permissions.PermissionRequester;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface TimelineComponent {
    Router chatInput();

    BotChatOpener messageStore();

    PersonalOrganizationFlowUseCase chatStore();

    OnboardingGate router();

    TimelineChatBrick timelineViewModel();

    /**
     * Each setter returns the builder so that calls can be chained. Every instance passed in
     * becomes injectable as its declared type anywhere in the component's graph.
     */
    public interface Builder {
        TimelineComponent build();

        @BindsInstance
        @NotNull
        Builder connection(@NotNull AuthStarterBrick authStarterBrick);

        @BindsInstance
        @NotNull
        Builder dependencies(@NotNull ChatOpenArguments chatOpenArguments);

        @BindsInstance
        @NotNull
        Builder fragment(@NotNull Fragment fragment);

        @BindsInstance
        @NotNull
        Builder permissions(@NotNull PermissionRequester permissionRequester);
    }
}

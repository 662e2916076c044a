/*
 * Declares the chat-level component. Its builder binds a config, a fragment, a permission
 * requester and chat-open arguments as instances, and build() yields a component that exposes
 * analytics, a bot chat opener, an auth starter brick and the timeline brick. ActivityComponent2
 * hands out this builder.
 */
package com.yandex.messaging.isolated;

import androidx.fragment.app.Fragment;

import app.auth2.AuthStarterBrick;
import app.bot.BotChatOpener;

import com.yandex.alicekit.core.permissions.PermissionRequester;
import com.yandex.messaging.analytics.AnalyticsStore;
import com.yandex.messaging.ui.timeline.ChatOpenArguments;
import com.yandex.messaging.ui.timeline.TimelineChatBrick;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface IsolatedChatComponent {

    public interface Builder {
        @NotNull
        Builder config(@NotNull @BindsInstance IsolatedChatConfig isolatedChatConfig);

        @NotNull
        Builder fragment(@NotNull @BindsInstance Fragment fragment);

        /**
         * Each of the four setters returns the builder, so they can be chained before build().
         */
        IsolatedChatComponent build();

        @NotNull
        Builder permissions(@NotNull @BindsInstance PermissionRequester requester);

        @NotNull
        Builder timelineDependencies(@NotNull @BindsInstance ChatOpenArguments chatOpenArguments);
    }

    AnalyticsStore getAnalytics();

    BotChatOpener getChatSessionHolder();

    AuthStarterBrick getChatSettings();

    TimelineChatBrick getTimelineView();
}

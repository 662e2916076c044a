/*
 * Builds a ChatListSearchToolbar from the current Activity and a navigation Router. get resolves
 * both providers on every call and passes them to newInstance, so each call returns a new toolbar.
 * create wires the two providers in activity-then-router order.
 */
package com.yandex.messaging.ui.chatlist.toolbar;

import app.navigation3.Router;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatListToolbarStoreFactory implements Factory {

    private final Provider<Activity> activityProvider;
    private final Provider<Router> routerProvider;

    private ChatListToolbarStoreFactory(Provider<Activity> activityProvider,
                                        Provider<Router> provider2) {
        this.activityProvider = activityProvider;
        this.routerProvider = provider2;
    }

    public static ChatListToolbarStoreFactory create(Provider<Activity> provider,
                                                     Provider<Router> provider2) {
        return new ChatListToolbarStoreFactory(provider, provider2);
    }

    public static ChatListSearchToolbar newInstance(Activity activity, Router router) {
        return new ChatListSearchToolbar(activity, router);
    }

    @Override
    public ChatListSearchToolbar get() {
        return newInstance(activityProvider.get(), routerProvider.get());
    }
}

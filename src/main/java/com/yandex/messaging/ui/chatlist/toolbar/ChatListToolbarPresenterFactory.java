/*
 * Builds a ChatListToolbarUi from an Activity plus four further dependencies, which it hands over
 * as Dagger Lazy wrappers rather than as resolved objects. create stores the five providers. get
 * resolves only the Activity right away and wraps the other four with DoubleCheck.lazy.
 * newInstance then passes all five to the constructor in a fixed order. Each get call makes a new
 * ChatListToolbarUi with its own new Lazy wrappers.
 */
package com.yandex.messaging.ui.chatlist.toolbar;

import android.app.Activity;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatListToolbarPresenterFactory implements Factory {

    private final Provider<Activity> activityProvider;
    private final Provider chatMetaRepositoryProvider;
    private final Provider userPreferencesProvider;
    private final Provider routerProvider;
    private final Provider clocksProvider;

    /**
     * provider through provider4 become the chat meta repository, user preferences, router and
     * clocks providers, in that order. They are raw types, so the compiler will not catch a
     * swapped order between create, this constructor and get.
     */
    private ChatListToolbarPresenterFactory(Provider<Activity> activityProvider,
                                            Provider provider,
                                            Provider provider2,
                                            Provider provider3,
                                            Provider provider4) {
        this.activityProvider = activityProvider;
        this.chatMetaRepositoryProvider = provider;
        this.userPreferencesProvider = provider2;
        this.routerProvider = provider3;
        this.clocksProvider = provider4;
    }

    public static ChatListToolbarPresenterFactory create(Provider<Activity> activityProvider,
                                                         Provider provider,
                                                         Provider provider2,
                                                         Provider provider3,
                                                         Provider provider4) {
        return new ChatListToolbarPresenterFactory(activityProvider, provider, provider2, provider3, provider4);
    }

    public static ChatListToolbarUi newInstance(Activity activity,
                                                Lazy chatMetaRepository,
                                                Lazy userPreferences,
                                                Lazy router,
                                                Lazy clocks) {
        return new ChatListToolbarUi(activity, chatMetaRepository, userPreferences,
                router, clocks);
    }

    @Override
    public ChatListToolbarUi get() {
        // DoubleCheck.lazy does not call a provider until the UI first calls get on the Lazy, and
        // then it caches that one value. A dependency the UI never touches is therefore never
        // built.
        return newInstance(activityProvider.get(),
                DoubleCheck.lazy(chatMetaRepositoryProvider),
                DoubleCheck.lazy(userPreferencesProvider),
                DoubleCheck.lazy(routerProvider),
                DoubleCheck.lazy(clocksProvider));
    }
}

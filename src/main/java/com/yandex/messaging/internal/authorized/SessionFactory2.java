/*
 * Supplies HiddenChatsMigrator instances to Dagger. It takes five raw providers in create's order:
 * looper, user credentials, shared preferences, bucket manager, then lifecycle dispatcher. Each
 * get() reads every provider at call time and builds a new migrator through newInstance.
 */
package com.yandex.messaging.internal.authorized;

import android.content.SharedPreferences;
import android.os.Looper;

import com.yandex.messaging.internal.UserCredentials2;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionFactory2 implements Factory {
    /**
     * Despite its name, this provider must yield a HiddenPrivateChatsBucketManager, the type
     * ConnectionFactory builds. Anything else fails at the cast in get().
     */
    private final Provider attributedTextAdapter2Provider;

    private final Provider lifecycleDispatcherProvider;

    private final Provider looperProvider;

    private final Provider preferencesProvider;

    private final Provider userCredentialsProvider;

    /**
     * A provider passed in the wrong position compiles but throws ClassCastException in get().
     */
    private SessionFactory2(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.looperProvider = provider;
        this.userCredentialsProvider = provider2;
        this.preferencesProvider = provider3;
        this.attributedTextAdapter2Provider = provider4;
        this.lifecycleDispatcherProvider = provider5;
    }

    public static SessionFactory2 create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new SessionFactory2(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * The parameter named attributedTextAdapter2 is typed as HiddenPrivateChatsBucketManager and
     * is passed as the migrator's fourth argument.
     */
    public static HiddenChatsMigrator newInstance(Looper looper, UserCredentials2 userCredentials2, SharedPreferences sharedPreferences, HiddenPrivateChatsBucketManager attributedTextAdapter2, LifecycleDispatcher lifecycleDispatcher) {
        return new HiddenChatsMigrator(looper, userCredentials2, sharedPreferences, attributedTextAdapter2, lifecycleDispatcher);
    }

    @Override
    public HiddenChatsMigrator get() {
        // Every call builds a separate migrator, but the migrators may share the bucket manager if
        // its provider is scoped.
        return newInstance((Looper) this.looperProvider.get(), (UserCredentials2) this.userCredentialsProvider.get(), (SharedPreferences) this.preferencesProvider.get(), (HiddenPrivateChatsBucketManager) this.attributedTextAdapter2Provider.get(), (LifecycleDispatcher) this.lifecycleDispatcherProvider.get());
    }
}

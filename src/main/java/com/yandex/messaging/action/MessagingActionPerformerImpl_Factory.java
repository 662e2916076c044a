/*
 * Dagger factory that builds a MessagingActionPerformerImpl from a Router provider.
 */
package com.yandex.messaging.action;

import app.navigation3.Router;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty ScopeMetadata and QualifierMetadata mark the binding as unscoped and unqualified, so
 * nothing caches its result.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingActionPerformerImpl_Factory implements Factory<MessagingActionPerformerImpl> {
    private final Provider<Router> routerProvider;

    private MessagingActionPerformerImpl_Factory(Provider<Router> provider) {
        this.routerProvider = provider;
    }

    public static MessagingActionPerformerImpl_Factory create(Provider<Router> provider) {
        return new MessagingActionPerformerImpl_Factory(provider);
    }

    public static MessagingActionPerformerImpl newInstance(Router router) {
        return new MessagingActionPerformerImpl(router);
    }

    @Override
    public MessagingActionPerformerImpl get() {
        // Fetches a Router and builds a new performer on each call. Whether the Router itself is
        // shared is up to its provider.
        return newInstance(this.routerProvider.get());
    }
}

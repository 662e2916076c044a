/*
 * Creates BouncerRouter objects bound to the BouncerActivity: get() fetches the activity and
 * passes it to newInstance, which calls the constructor, so each call returns a new router. The
 * provider must yield a BouncerActivity or the cast fails.
 */
package com.yandex.passport.internal.ui.bouncer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouterFactory implements Factory<BouncerRouter> {
    private final Provider activityProvider;

    public RouterFactory(Provider activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static RouterFactory create(Provider activityProvider) {
        return new RouterFactory(activityProvider);
    }

    public static BouncerRouter newInstance(BouncerActivity bouncerActivity) {
        return new BouncerRouter(bouncerActivity);
    }

    @Override // javax.inject.Provider
    public BouncerRouter get() {
        return newInstance((BouncerActivity) this.activityProvider.get());
    }
}

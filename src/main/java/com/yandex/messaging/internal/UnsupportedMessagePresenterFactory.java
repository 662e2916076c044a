/*
 * Dagger factory for UnsupportedMessagePresenter. create keeps the Context and display name
 * providers. get resolves both on each call and goes through newInstance, whose constructor reads
 * the template string from the Context, so each get builds a new presenter and reads the string
 * again.
 */
package com.yandex.messaging.internal;

import android.content.Context;

import com.yandex.messaging.internal.displayname.UserDisplayNameProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UnsupportedMessagePresenterFactory implements Factory<UnsupportedMessagePresenter> {

    private final Provider<Context> contextProvider;
    private final Provider<UserDisplayNameProvider> displayNameProvider;

    private UnsupportedMessagePresenterFactory(Provider<Context> provider, Provider<UserDisplayNameProvider> provider2) {
        contextProvider = provider;
        displayNameProvider = provider2;
    }

    public static UnsupportedMessagePresenterFactory create(Provider<Context> provider, Provider<UserDisplayNameProvider> provider2) {
        return new UnsupportedMessagePresenterFactory(provider, provider2);
    }

    public static UnsupportedMessagePresenter newInstance(Context context, UserDisplayNameProvider userDisplayNameProvider) {
        return new UnsupportedMessagePresenter(context, userDisplayNameProvider);
    }

    @Override
    public UnsupportedMessagePresenter get() {
        return UnsupportedMessagePresenterFactory.newInstance(contextProvider.get(), displayNameProvider.get());
    }
}

/*
 * Dagger factory that assembles TypingIndicator from a TypingRequester, a user info flow use case,
 * a user name resolver and an Android Context. create stores the four providers, and get resolves
 * each of them on every call. newInstance forwards them in constructor order, so each get returns
 * a new indicator.
 */
package com.yandex.messaging.internal;

import android.content.Context;

import app.di.factory.UserNameResolver;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TypingIndicatorFactory implements Factory<TypingIndicator> {

    private final Provider<TypingRequester> typingRequesterProvider;
    private final Provider<UserInfoFlowUseCase> userInfoProvider;
    private final Provider<UserNameResolver> userNameResolverProvider;
    private final Provider<Context> contextProvider;

    private TypingIndicatorFactory(Provider<TypingRequester> provider, Provider<UserInfoFlowUseCase> provider2, Provider<UserNameResolver> provider3, Provider<Context> provider4) {
        typingRequesterProvider = provider;
        userInfoProvider = provider2;
        userNameResolverProvider = provider3;
        contextProvider = provider4;
    }

    public static TypingIndicatorFactory create(Provider<TypingRequester> provider, Provider<UserInfoFlowUseCase> provider2, Provider<UserNameResolver> provider3, Provider<Context> provider4) {
        return new TypingIndicatorFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Lets callers build the indicator without providers; Dagger's get also goes through it.
     */
    public static TypingIndicator newInstance(TypingRequester typingRequester, UserInfoFlowUseCase userInfoFlowUseCase, UserNameResolver userNameResolver, Context context) {
        return new TypingIndicator(typingRequester, userInfoFlowUseCase, userNameResolver, context);
    }

    @Override
    public TypingIndicator get() {
        return TypingIndicatorFactory.newInstance(typingRequesterProvider.get(), userInfoProvider.get(), userNameResolverProvider.get(), contextProvider.get());
    }
}

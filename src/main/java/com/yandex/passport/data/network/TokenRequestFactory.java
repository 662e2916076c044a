/*
 * Dagger factory for AuthorizeByPasswordRequest.ResultTransformer, which needs only a
 * MessageLogger. get() resolves that provider and builds a new transformer through newInstance on
 * every call.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.MessageLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenRequestFactory implements Factory<AuthorizeByPasswordRequest.ResultTransformer> {
    /**
     * The transformer's only dependency, read again on each get().
     */
    private final Provider<MessageLogger> dispatcher;

    public TokenRequestFactory(Provider<MessageLogger> dispatcher) {
        this.dispatcher = dispatcher;
    }

    public static TokenRequestFactory create(Provider<MessageLogger> dispatcher) {
        return new TokenRequestFactory(dispatcher);
    }

    public static AuthorizeByPasswordRequest.ResultTransformer newInstance(MessageLogger dispatcher) {
        return new AuthorizeByPasswordRequest.ResultTransformer(dispatcher);
    }

    @Override
    public AuthorizeByPasswordRequest.ResultTransformer get() {
        return newInstance(dispatcher.get());
    }
}

/*
 * Dagger provider that builds a new CallPhoneHandler on each get() call from the Context its
 * single provider returns. newInstance() builds one from a Context the caller already has.
 */
package com.yandex.messaging.internal.view.chat;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatContextFactory implements Factory {
    private final Provider context;

    private ChatContextFactory(Provider provider) {
        this.context = provider;
    }

    public static ChatContextFactory create(Provider provider) {
        return new ChatContextFactory(provider);
    }

    public static CallPhoneHandler newInstance(Context context) {
        return new CallPhoneHandler(context);
    }

    @Override // javax.inject.Provider
    public CallPhoneHandler get() {
        return newInstance((Context) this.context.get());
    }
}

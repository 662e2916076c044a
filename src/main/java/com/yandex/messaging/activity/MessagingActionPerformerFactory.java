/*
 * Binds the MessagingActionPerformer interface to a MessagingActionPerformerImpl by passing the
 * implementation through ActionError.Companion.provideMessagingActionPerformer.
 */
package com.yandex.messaging.activity;

import com.yandex.messaging.action.MessagingActionPerformer;
import com.yandex.messaging.action.MessagingActionPerformerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MessagingActionPerformerFactory implements Factory<MessagingActionPerformer> {
    private final Provider<MessagingActionPerformerImpl> provider;

    private MessagingActionPerformerFactory(Provider<MessagingActionPerformerImpl> provider) {
        this.provider = provider;
    }

    public static MessagingActionPerformerFactory create(Provider<MessagingActionPerformerImpl> provider) {
        return new MessagingActionPerformerFactory(provider);
    }

    /**
     * checkNotNullFromProvides throws a NullPointerException if the provide method returns null.
     */
    public static MessagingActionPerformer newInstance(MessagingActionPerformerImpl messagingActionPerformerImpl) {
        return Preconditions.checkNotNullFromProvides(ActionError.Companion.provideMessagingActionPerformer(messagingActionPerformerImpl));
    }

    @Override
    public MessagingActionPerformer get() {
        // The implementation comes from its provider. If that provider is a
        // MessagingActionPerformerImpl_Factory, each call builds a new implementation from a
        // Router.
        return newInstance(provider.get());
    }
}

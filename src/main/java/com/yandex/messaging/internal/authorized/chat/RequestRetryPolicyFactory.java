/*
 * Builds MaxVisibleLinesProvider, which takes no dependencies, so the factory has no state and one
 * shared factory serves all callers.
 */
package com.yandex.messaging.internal.authorized.chat;

import dagger.internal.Factory;

public final class RequestRetryPolicyFactory implements Factory<MaxVisibleLinesProvider> {
    @Override
    public MaxVisibleLinesProvider get() {
        return newInstance();
    }

    public static RequestRetryPolicyFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static MaxVisibleLinesProvider newInstance() {
        return new MaxVisibleLinesProvider();
    }

    /**
     * The holder class is loaded on the first getInstance() call, which creates the single factory
     * lazily.
     */
    private static final class SingletonHolder {
        private static final RequestRetryPolicyFactory INSTANCE = new RequestRetryPolicyFactory();
    }
}

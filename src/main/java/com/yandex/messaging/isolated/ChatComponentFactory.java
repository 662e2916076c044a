/*
 * Stateless Dagger factory for IsolatedRouter.NavigationDelegate: it takes no inputs, so one
 * shared instance serves every request, and each get() asks IsolatedModule2 for the delegate.
 */
package com.yandex.messaging.isolated;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatComponentFactory implements Factory<IsolatedRouter.NavigationDelegate> {

    /**
     * Holder idiom: the JVM creates INSTANCE lazily and thread-safely on the first call to
     * create().
     */
    private static final class InstanceHolder {
        static final ChatComponentFactory INSTANCE = new ChatComponentFactory();
    }

    public static ChatComponentFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static IsolatedRouter.NavigationDelegate provideChatComponent() {
        return Preconditions.checkNotNullFromProvides(IsolatedModule2.INSTANCE.provideNavigationDelegate());
    }

    @Override
    public IsolatedRouter.NavigationDelegate get() {
        return provideChatComponent();
    }
}

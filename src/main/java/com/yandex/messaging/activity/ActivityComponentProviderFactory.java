/*
 * Turns the injected MessengerActivity2 into a BaseActivity through
 * ActionError.Companion.provideBaseActivity. The Activity, AppCompatActivity and Navigator
 * factories in this package take that BaseActivity as input.
 */
package com.yandex.messaging.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityComponentProviderFactory implements Factory<BaseActivity> {
    private final Provider<MessengerActivity2> provider;

    private ActivityComponentProviderFactory(Provider<MessengerActivity2> provider) {
        this.provider = provider;
    }

    public static ActivityComponentProviderFactory create(Provider<MessengerActivity2> provider) {
        return new ActivityComponentProviderFactory(provider);
    }

    /**
     * If provideBaseActivity returns null, checkNotNullFromProvides stops here with a
     * NullPointerException.
     */
    public static BaseActivity newInstance(MessengerActivity2 messengerActivity) {
        return Preconditions.checkNotNullFromProvides(ActionError.Companion.provideBaseActivity(messengerActivity));
    }

    @Override
    public BaseActivity get() {
        return newInstance(provider.get());
    }
}

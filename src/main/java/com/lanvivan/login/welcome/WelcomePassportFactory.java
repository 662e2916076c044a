package com.lanvivan.login.welcome;

import androidx.activity.result.b_2;

import androidx.lifecycle.s_2;

import com.yandex.passport.api.d_2;
import com.yandex.passport.api.g_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WelcomePassportFactory implements Factory {
    /**
     * Combines the coroutine API, result registry and lifecycle owner through the shared module; a
     * null result throws.
     */
    public static g_2 providePassportApi(d_2 coroutineApi,
                                         b_2 provideResultRegistry,
                                         s_2 provideLifecycleOwner) {
        return Preconditions.checkNotNullFromProvides(WelcomeProvidersModule.instance.providePassportAuth(coroutineApi,
                provideResultRegistry, provideLifecycleOwner));
    }
}

package com.lanvivan.login.welcome;

import androidx.activity.result.ActivityResultCaller;

import androidx.lifecycle.LifecycleOwner;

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
                                         ActivityResultCaller provideResultRegistry,
                                         LifecycleOwner provideLifecycleOwner) {
        return Preconditions.checkNotNullFromProvides(WelcomeProvidersModule.instance.providePassportAuth(coroutineApi,
                provideResultRegistry, provideLifecycleOwner));
    }
}

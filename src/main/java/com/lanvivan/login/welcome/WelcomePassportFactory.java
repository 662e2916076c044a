/*
 * Builds a VpnBlockerApi through WelcomeProvidersModule.INSTANCE from a coroutine API, a result
 * caller and a coroutine scope, and throws if the result is null.
 */
package com.lanvivan.login.welcome;

import androidx.activity.result.ActivityResultCaller;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.yandex.passport.api.PassportCoroutineApi;
import com.yandex.passport.api.VpnBlockerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WelcomePassportFactory implements Factory {
    public static VpnBlockerApi providePassportApi(PassportCoroutineApi coroutineApi,
                                         ActivityResultCaller provideResultRegistry,
                                         LifecycleCoroutineScope provideLifecycleOwner) {
        // The last two arguments have the types returned by WelcomeResultRegistryFactory and
        // WelcomeLifecycleFactory.
        return Preconditions.checkNotNullFromProvides(WelcomeProvidersModule.INSTANCE.providePassportAuth(coroutineApi,
                provideResultRegistry, provideLifecycleOwner));
    }
}

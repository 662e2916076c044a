/*
 * Obtains the Gson instance from the module's createGson and throws if it is null.
 */
package com.yandex.payment.evsanix.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideGsonFactory implements Factory<Gson> {
    public static Gson provideGson(EvsaNixModule evsaNixModule) {
        return Preconditions.checkNotNullFromProvides(evsaNixModule.createGson());
    }
}

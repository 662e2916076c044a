/*
 * Supplies ValidatePhoneNumberRequest.ResultTransformer objects, which take no dependencies;
 * create() returns one shared factory, and get() makes a new transformer on each call.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class PhoneFactory implements Factory<ValidatePhoneNumberRequest.ResultTransformer> {
    public static PhoneFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ValidatePhoneNumberRequest.ResultTransformer newInstance() {
        return new ValidatePhoneNumberRequest.ResultTransformer();
    }

    @Override // javax.inject.Provider
    public ValidatePhoneNumberRequest.ResultTransformer get() {
        return newInstance();
    }

    /**
     * Holder loaded on first create(), so PhoneFactory is made lazily, exactly once.
     */
    private static final class InstanceHolder {
        private static final PhoneFactory INSTANCE = new PhoneFactory();
    }
}

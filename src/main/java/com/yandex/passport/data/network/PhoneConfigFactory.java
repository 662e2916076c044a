/*
 * Stateless Dagger factory for PhoneConfirmationUseCase.PhoneConfirmationResultTransformer.
 * create() hands out a single factory object from a lazily initialised holder class, while get()
 * and newInstance() construct a new transformer on every call.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class PhoneConfigFactory implements Factory<PhoneConfirmationUseCase.PhoneConfirmationResultTransformer> {
    @Override
    public PhoneConfirmationUseCase.PhoneConfirmationResultTransformer get() {
        return newInstance();
    }

    public static PhoneConfigFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PhoneConfirmationUseCase.PhoneConfirmationResultTransformer newInstance() {
        return new PhoneConfirmationUseCase.PhoneConfirmationResultTransformer();
    }

    private static final class InstanceHolder {
        private static final PhoneConfigFactory INSTANCE = new PhoneConfigFactory();
    }
}

/*
 * Creates GetCodeByMasterTokenRequest.MasterTokenRequestExecutor instances for Dagger from
 * providers of BackendRequestCreator and CommonBackendQuery. create() and the constructor store
 * the providers unresolved. Each get() then resolves them and calls newInstance, which constructs
 * a new executor every time. Callers with concrete values can call newInstance() directly and skip
 * the providers.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CredentialRequestFactory implements Factory<GetCodeByMasterTokenRequest.MasterTokenRequestExecutor> {
    private final Provider<BackendRequestCreator> dispatcher;
    private final Provider<CommonBackendQuery> storage;

    public CredentialRequestFactory(
        Provider<BackendRequestCreator> dispatcher,
        Provider<CommonBackendQuery> storage
    ) {
        this.dispatcher = dispatcher;
        this.storage = storage;
    }

    public static CredentialRequestFactory create(
        Provider<BackendRequestCreator> dispatcher,
        Provider<CommonBackendQuery> storage
    ) {
        return new CredentialRequestFactory(dispatcher, storage);
    }

    public static GetCodeByMasterTokenRequest.MasterTokenRequestExecutor newInstance(
        BackendRequestCreator dispatcher,
        CommonBackendQuery storage
    ) {
        return new GetCodeByMasterTokenRequest.MasterTokenRequestExecutor(dispatcher, storage);
    }

    @Override
    public GetCodeByMasterTokenRequest.MasterTokenRequestExecutor get() {
        // There is no try/catch, so any exception thrown by a provider propagates out of get()
        // unchanged.
        return newInstance(dispatcher.get(), storage.get());
    }
}

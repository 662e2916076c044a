/*
 * Builds TryAddPlusDeviceUseCase objects from five providers covering dispatchers, a
 * TryAddPlusDeviceRequest, an AccountsRetriever, an EnvironmentDataMapper and a DeviceReporter.
 * get() resolves every provider on each call, in constructor order, and forwards the values to
 * newInstance.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.TryAddPlusDeviceRequest;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.DeviceReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MappedNetworkUseCaseFactory implements Factory<TryAddPlusDeviceUseCase> {
    private final Provider<CoroutineDispatchers> dispatchers;

    /**
     * Supplies the TryAddPlusDeviceRequest passed second.
     */
    private final Provider<TryAddPlusDeviceRequest> networkProvider;

    /**
     * Supplies the AccountsRetriever passed third; several other factories here take the same
     * type.
     */
    private final Provider<AccountsRetriever> accountsProvider;

    private final Provider<EnvironmentDataMapper> mapperProvider;

    private final Provider<DeviceReporter> reporterProvider;

    /**
     * Keeps the providers for later. Their positions match the TryAddPlusDeviceUseCase
     * constructor, and since all five types differ, mixing them up fails at compile time.
     */
    public MappedNetworkUseCaseFactory(Provider<CoroutineDispatchers> provider, Provider<TryAddPlusDeviceRequest> provider2, Provider<AccountsRetriever> provider3, Provider<EnvironmentDataMapper> provider4, Provider<DeviceReporter> provider5) {
        this.dispatchers = provider;
        this.networkProvider = provider2;
        this.accountsProvider = provider3;
        this.mapperProvider = provider4;
        this.reporterProvider = provider5;
    }

    public static MappedNetworkUseCaseFactory create(Provider<CoroutineDispatchers> provider, Provider<TryAddPlusDeviceRequest> provider2, Provider<AccountsRetriever> provider3, Provider<EnvironmentDataMapper> provider4, Provider<DeviceReporter> provider5) {
        return new MappedNetworkUseCaseFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Static construction path that needs already-resolved values; it does no validation or null
     * checks.
     */
    public static TryAddPlusDeviceUseCase newInstance(CoroutineDispatchers coroutineDispatchers, TryAddPlusDeviceRequest tryAddPlusDeviceRequest, AccountsRetriever accountsRetriever, EnvironmentDataMapper environmentDataMapper, DeviceReporter deviceReporter) {
        return new TryAddPlusDeviceUseCase(coroutineDispatchers, tryAddPlusDeviceRequest, accountsRetriever, environmentDataMapper, deviceReporter);
    }

    @Override
    public TryAddPlusDeviceUseCase get() {
        // Returns a fresh TryAddPlusDeviceUseCase per call; the DeviceReporter is read last.
        return newInstance(this.dispatchers.get(), this.networkProvider.get(), this.accountsProvider.get(), this.mapperProvider.get(), this.reporterProvider.get());
    }
}

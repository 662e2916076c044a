/*
 * Builds UpdateAvatarUseCase objects from six providers, the first being an Android Context. get()
 * reads every provider on each call and hands the values, in the UpdateAvatarUseCase constructor's
 * order, to newInstance. The factory keeps no other state besides the six providers.
 */
package com.yandex.passport.internal.usecase;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.UpdateAvatarRequest;
import com.yandex.passport.internal.core.accounts.AccountRow2;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextAccountUseCaseFactory implements Factory<UpdateAvatarUseCase> {
    /**
     * Supplies the Android Context, which is the first constructor argument, ahead of the
     * dispatchers.
     */
    private final Provider<Context> contextProvider;

    private final Provider<CoroutineDispatchers> dispatchers;

    private final Provider<UpdateAvatarRequest> networkProvider;

    private final Provider<AccountsRetriever> accountsProvider;

    /**
     * Supplies the AccountRow2 passed fifth, separate from the AccountsRetriever passed fourth.
     */
    private final Provider<AccountRow2> accountProvider;

    private final Provider<EnvironmentDataMapper> mapperProvider;

    /**
     * Only stores the six providers; none is called here, so dependency resolution is deferred
     * until get().
     */
    public ContextAccountUseCaseFactory(Provider<Context> provider, Provider<CoroutineDispatchers> provider2, Provider<UpdateAvatarRequest> provider3, Provider<AccountsRetriever> provider4, Provider<AccountRow2> provider5, Provider<EnvironmentDataMapper> provider6) {
        this.contextProvider = provider;
        this.dispatchers = provider2;
        this.networkProvider = provider3;
        this.accountsProvider = provider4;
        this.accountProvider = provider5;
        this.mapperProvider = provider6;
    }

    public static ContextAccountUseCaseFactory create(Provider<Context> provider, Provider<CoroutineDispatchers> provider2, Provider<UpdateAvatarRequest> provider3, Provider<AccountsRetriever> provider4, Provider<AccountRow2> provider5, Provider<EnvironmentDataMapper> provider6) {
        return new ContextAccountUseCaseFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static UpdateAvatarUseCase newInstance(Context context, CoroutineDispatchers coroutineDispatchers, UpdateAvatarRequest updateAvatarRequest, AccountsRetriever accountsRetriever, AccountRow2 accountRow2, EnvironmentDataMapper environmentDataMapper) {
        return new UpdateAvatarUseCase(context, coroutineDispatchers, updateAvatarRequest, accountsRetriever, accountRow2, environmentDataMapper);
    }

    @Override
    public UpdateAvatarUseCase get() {
        // Left-to-right provider reads mean the Context is resolved first and the
        // EnvironmentDataMapper last; an exception from any read stops before the constructor
        // runs.
        return newInstance(this.contextProvider.get(), this.dispatchers.get(), this.networkProvider.get(), this.accountsProvider.get(), this.accountProvider.get(), this.mapperProvider.get());
    }
}

/*
 * Builds ReaderViewModel objects from seven providers: dispatchers, a GetUserInfoRequest, an
 * AccountsRetriever, an ExperimentAwareFlagResolver, a RotationStore and two mappers. get() reads
 * all seven in constructor order on each call and passes them to newInstance. The ReaderViewModel
 * built here is the type DatabaseUseCaseFactory takes as the second AccountRepository argument.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetUserInfoRequest;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.network.mappers.PassportResponseMapper;
import com.yandex.passport.internal.rotation.RotationStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoUseCaseFactory implements Factory<ReaderViewModel> {
    private final Provider<CoroutineDispatchers> dispatchers;

    private final Provider<GetUserInfoRequest> requestProvider;

    private final Provider<AccountsRetriever> accountsProvider;

    private final Provider<ExperimentAwareFlagResolver> flagsProvider;

    /**
     * Supplies the RotationStore passed fifth.
     */
    private final Provider<RotationStore> rotationProvider;

    /**
     * Supplies the EnvironmentDataMapper passed sixth; it is separate from the
     * PassportResponseMapper passed seventh.
     */
    private final Provider<EnvironmentDataMapper> responseMapperProvider;

    private final Provider<PassportResponseMapper> userInfoMapperProvider;

    /**
     * Stores the providers only. Their positions match the ReaderViewModel constructor, and since
     * all seven types differ, a reordered argument list fails to compile.
     */
    public UserInfoUseCaseFactory(Provider<CoroutineDispatchers> provider, Provider<GetUserInfoRequest> provider2, Provider<AccountsRetriever> provider3, Provider<ExperimentAwareFlagResolver> provider4, Provider<RotationStore> provider5, Provider<EnvironmentDataMapper> provider6, Provider<PassportResponseMapper> provider7) {
        this.dispatchers = provider;
        this.requestProvider = provider2;
        this.accountsProvider = provider3;
        this.flagsProvider = provider4;
        this.rotationProvider = provider5;
        this.responseMapperProvider = provider6;
        this.userInfoMapperProvider = provider7;
    }

    public static UserInfoUseCaseFactory create(Provider<CoroutineDispatchers> provider, Provider<GetUserInfoRequest> provider2, Provider<AccountsRetriever> provider3, Provider<ExperimentAwareFlagResolver> provider4, Provider<RotationStore> provider5, Provider<EnvironmentDataMapper> provider6, Provider<PassportResponseMapper> provider7) {
        return new UserInfoUseCaseFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Passes the seven values to the ReaderViewModel constructor unchanged, with no null checks.
     */
    public static ReaderViewModel newInstance(CoroutineDispatchers coroutineDispatchers, GetUserInfoRequest getUserInfoRequest, AccountsRetriever accountsRetriever, ExperimentAwareFlagResolver experimentAwareFlagResolver, RotationStore rotationStore, EnvironmentDataMapper environmentDataMapper, PassportResponseMapper passportResponseMapper) {
        return new ReaderViewModel(coroutineDispatchers, getUserInfoRequest, accountsRetriever, experimentAwareFlagResolver, rotationStore, environmentDataMapper, passportResponseMapper);
    }

    @Override
    public ReaderViewModel get() {
        // Returns a fresh ReaderViewModel on each call; if any provider read throws, the later
        // providers are not read and nothing is constructed.
        return newInstance(this.dispatchers.get(), this.requestProvider.get(), this.accountsProvider.get(), this.flagsProvider.get(), this.rotationProvider.get(), this.responseMapperProvider.get(), this.userInfoMapperProvider.get());
    }
}

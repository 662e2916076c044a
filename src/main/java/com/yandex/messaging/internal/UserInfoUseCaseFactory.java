/*
 * Dagger factory for UserInfoUseCase, whose constructor takes the user component scheduler, the
 * app database, a storage change notifier, coroutine dispatchers and a user info cache. create
 * only records the five providers. Each get resolves all of them and forwards them through
 * newInstance in constructor order, so every get produces a new use case. Whether the dependencies
 * themselves are shared depends on how the providers are scoped.
 */
package com.yandex.messaging.internal;

import app.factories.CoroutineDispatchers;
import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.authorized.UserComponentScheduler;
import com.yandex.messaging.internal.storage.StorageChangeNotifier;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserInfoUseCaseFactory implements Factory<UserInfoUseCase> {

    private final Provider<UserComponentScheduler> schedulerProvider;
    private final Provider<AppDatabase> databaseProvider;
    private final Provider<StorageChangeNotifier> changeNotifierProvider;
    private final Provider<CoroutineDispatchers> dispatchersProvider;
    private final Provider<UserInfoCache> userInfoCacheProvider;

    private UserInfoUseCaseFactory(Provider<UserComponentScheduler> provider, Provider<AppDatabase> provider2, Provider<StorageChangeNotifier> provider3, Provider<CoroutineDispatchers> provider4, Provider<UserInfoCache> provider5) {
        schedulerProvider = provider;
        databaseProvider = provider2;
        changeNotifierProvider = provider3;
        dispatchersProvider = provider4;
        userInfoCacheProvider = provider5;
    }

    public static UserInfoUseCaseFactory create(Provider<UserComponentScheduler> provider, Provider<AppDatabase> provider2, Provider<StorageChangeNotifier> provider3, Provider<CoroutineDispatchers> provider4, Provider<UserInfoCache> provider5) {
        return new UserInfoUseCaseFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Static path for building the use case from existing dependencies. The five arguments must
     * follow the constructor's order, which get relies on.
     */
    public static UserInfoUseCase newInstance(UserComponentScheduler userComponentScheduler, AppDatabase appDatabase, StorageChangeNotifier storageChangeNotifier, CoroutineDispatchers coroutineDispatchers, UserInfoCache userInfoCache) {
        return new UserInfoUseCase(userComponentScheduler, appDatabase, storageChangeNotifier, coroutineDispatchers, userInfoCache);
    }

    @Override
    public UserInfoUseCase get() {
        return UserInfoUseCaseFactory.newInstance(schedulerProvider.get(), databaseProvider.get(), changeNotifierProvider.get(), dispatchersProvider.get(), userInfoCacheProvider.get());
    }
}

/*
 * Creates AccountLastActionHelper from a DatabaseHelper, a CommonConfig and a ResponseMapper, read
 * from three providers on each get() call and passed to the constructor in that order.
 */
package com.yandex.passport.internal.helper;

import com.yandex.passport.common.CommonConfig;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.network.mappers.ResponseMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountLastActionHelperFactory implements Factory {
    private final Provider commonProvider;
    private final Provider databaseProvider;
    private final Provider mapperProvider;

    /**
     * The first provider is the DatabaseHelper source, the second the CommonConfig and the third
     * the ResponseMapper.
     */
    public AccountLastActionHelperFactory(Provider provider, Provider provider2, Provider provider3) {
        databaseProvider = provider;
        commonProvider = provider2;
        mapperProvider = provider3;
    }

    public static AccountLastActionHelperFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new AccountLastActionHelperFactory(provider, provider2, provider3);
    }

    /**
     * The parameters are named commonUtils and valueMapper but typed CommonConfig and
     * ResponseMapper; the declared types decide what is accepted.
     */
    public static AccountLastActionHelper newInstance(DatabaseHelper databaseHelper, CommonConfig commonUtils, ResponseMapper valueMapper) {
        return new AccountLastActionHelper(databaseHelper, commonUtils, valueMapper);
    }

    @Override
    public AccountLastActionHelper get() {
        // Raw casts: a provider that yields another type fails here with ClassCastException, while
        // a null passes through unchecked.
        return newInstance((DatabaseHelper) databaseProvider.get(), (CommonConfig) commonProvider.get(), (ResponseMapper) mapperProvider.get());
    }
}

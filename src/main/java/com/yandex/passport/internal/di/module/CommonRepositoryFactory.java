/*
 * Turns a CommonQuery into a SuspendActionRunner through CommonModule.provideCommonHelper. get()
 * resolves the query provider and passes it through the static provideCommonRepository, which
 * rejects a null result.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.common.CommonQuery;
import com.yandex.passport.internal.common.SuspendActionRunner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonRepositoryFactory implements Factory<SuspendActionRunner> {
    /**
     * The field named appModule holds a CommonModule, not an AppModule.
     */
    private final CommonModule appModule;
    private final Provider<CommonQuery> commonQuery;

    public CommonRepositoryFactory(CommonModule commonModule, Provider<CommonQuery> provider) {
        this.appModule = commonModule;
        this.commonQuery = provider;
    }

    public static CommonRepositoryFactory create(CommonModule commonModule, Provider<CommonQuery> provider) {
        return new CommonRepositoryFactory(commonModule, provider);
    }

    public static SuspendActionRunner provideCommonRepository(CommonModule commonModule, CommonQuery commonQuery) {
        // checkNotNullFromProvides throws if the module returns null.
        return Preconditions.checkNotNullFromProvides(commonModule.provideCommonHelper(commonQuery));
    }

    @Override // javax.inject.Provider
    public SuspendActionRunner get() {
        // The CommonQuery provider is resolved on each call, and the module is invoked again every
        // time.
        return provideCommonRepository(this.appModule, this.commonQuery.get());
    }
}

/*
 * Supplies AddRemoveUserErrorResolver instances to Dagger. The four providers are stored in
 * create's argument order: user-info flow, current-organization use case, department cache, then
 * group cache. Each get() reads all four at call time and builds a new resolver through
 * newInstance. The resolver is the type ChatControllerFactory casts its second provider to.
 */
package com.yandex.messaging.internal.authorized;

import com.yandex.messaging.internal.UserInfoFlowUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.organization.DepartmentCache;
import app.organization.GroupCache;
import organization.GetCurrentOrganizationUseCase;

public final class ChatUpdatesFactory implements Factory {
    private final Provider currentOrganizationUseCaseProvider;

    private final Provider departmentCacheProvider;

    private final Provider groupCacheProvider;

    private final Provider userInfoFlowUseCaseProvider;

    /**
     * Field names follow the dependency each provider must yield. A provider passed in the wrong
     * position compiles but throws ClassCastException in get().
     */
    private ChatUpdatesFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.userInfoFlowUseCaseProvider = provider;
        this.currentOrganizationUseCaseProvider = provider2;
        this.departmentCacheProvider = provider3;
        this.groupCacheProvider = provider4;
    }

    public static ChatUpdatesFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new ChatUpdatesFactory(provider, provider2, provider3, provider4);
    }

    public static AddRemoveUserErrorResolver newInstance(UserInfoFlowUseCase userInfoFlowUseCase, GetCurrentOrganizationUseCase getCurrentOrganizationUseCase, DepartmentCache departmentCache, GroupCache groupCache) {
        return new AddRemoveUserErrorResolver(userInfoFlowUseCase, getCurrentOrganizationUseCase, departmentCache, groupCache);
    }

    @Override
    public AddRemoveUserErrorResolver get() {
        // Nothing is cached here, so two get() calls produce two separate resolvers.
        return newInstance((UserInfoFlowUseCase) this.userInfoFlowUseCaseProvider.get(), (GetCurrentOrganizationUseCase) this.currentOrganizationUseCaseProvider.get(), (DepartmentCache) this.departmentCacheProvider.get(), (GroupCache) this.groupCacheProvider.get());
    }
}

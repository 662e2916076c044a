/*
 * Supplies ChatUserInfoFlowUseCase objects for injection. Each get() resolves five providers at
 * once and wraps the sixth in DoubleCheck.lazy, which calls it at most once, on the use case's
 * first Lazy.get(). newInstance holds the only constructor call, so the constructor's argument
 * order is fixed there.
 */
package com.yandex.messaging.internal.authorized.chat;

import app.config.parsing.DeletedUsersExperiment;
import app.factories.CoroutineDispatchers;
import app.messaging.di.GetEmployeeInfoUseCase;
import app.messaging.di.GuestIsDeletedUseCase;

import organization.GetCurrentOrganizationUseCase;

import com.yandex.messaging.internal.UserInfoFlowUseCase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a ChatUserInfoFlowUseCase. The DeletedUsersExperiment is deferred and memoized;
 * the rest are resolved eagerly.
 */
public final class ChatPresenterFactory implements Factory<ChatUserInfoFlowUseCase> {
    private final Provider<CoroutineDispatchers> dispatchersProvider;

    private final Provider<UserInfoFlowUseCase> userInfoFlowProvider;

    private final Provider<GetCurrentOrganizationUseCase> currentOrganizationProvider;

    private final Provider<GetEmployeeInfoUseCase> employeeInfoProvider;

    private final Provider<GuestIsDeletedUseCase> guestIsDeletedProvider;

    /**
     * This factory never reads this provider directly; only the DoubleCheck wrapper created in
     * get() calls it.
     */
    private final Provider<DeletedUsersExperiment> lazyProvider;

    private ChatPresenterFactory(Provider<CoroutineDispatchers> dispatchersProvider, Provider<UserInfoFlowUseCase> userInfoFlowProvider, Provider<GetCurrentOrganizationUseCase> currentOrganizationProvider, Provider<GetEmployeeInfoUseCase> employeeInfoProvider, Provider<GuestIsDeletedUseCase> guestIsDeletedProvider, Provider<DeletedUsersExperiment> lazyProvider) {
        this.dispatchersProvider = dispatchersProvider;
        this.userInfoFlowProvider = userInfoFlowProvider;
        this.currentOrganizationProvider = currentOrganizationProvider;
        this.employeeInfoProvider = employeeInfoProvider;
        this.guestIsDeletedProvider = guestIsDeletedProvider;
        this.lazyProvider = lazyProvider;
    }

    @Override
    public ChatUserInfoFlowUseCase get() {
        // Unless lazyProvider is itself a Lazy, DoubleCheck.lazy wraps it anew on every get(), so
        // memoization is per use case. Two use cases from two calls each trigger their own
        // lazyProvider.get() on first use.
        return newInstance(dispatchersProvider.get(), userInfoFlowProvider.get(), currentOrganizationProvider.get(), employeeInfoProvider.get(), guestIsDeletedProvider.get(), DoubleCheck.lazy(lazyProvider));
    }

    public static ChatPresenterFactory create(Provider<CoroutineDispatchers> dispatchersProvider, Provider<UserInfoFlowUseCase> userInfoFlowProvider, Provider<GetCurrentOrganizationUseCase> currentOrganizationProvider, Provider<GetEmployeeInfoUseCase> employeeInfoProvider, Provider<GuestIsDeletedUseCase> guestIsDeletedProvider, Provider<DeletedUsersExperiment> lazyProvider) {
        return new ChatPresenterFactory(dispatchersProvider, userInfoFlowProvider, currentOrganizationProvider, employeeInfoProvider, guestIsDeletedProvider, lazyProvider);
    }

    /**
     * Accepts a ready Lazy, so a direct caller controls whether the experiment is memoized.
     */
    public static ChatUserInfoFlowUseCase newInstance(CoroutineDispatchers coroutineDispatchers, UserInfoFlowUseCase userInfoFlowUseCase, GetCurrentOrganizationUseCase getCurrentOrganizationUseCase, GetEmployeeInfoUseCase getEmployeeInfoUseCase, GuestIsDeletedUseCase guestIsDeletedUseCase, Lazy<DeletedUsersExperiment> lazy) {
        return new ChatUserInfoFlowUseCase(coroutineDispatchers, userInfoFlowUseCase, getCurrentOrganizationUseCase, getEmployeeInfoUseCase, guestIsDeletedUseCase, lazy);
    }
}

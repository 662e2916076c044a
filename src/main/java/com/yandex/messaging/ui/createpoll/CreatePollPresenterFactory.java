/*
 * Builds a CreatePollViewModel from an Activity, a ChatRequest, a ChatRightsConfigUseCase, one
 * dependency wrapped as a Dagger Lazy, and a ScopeProvider. get resolves four of the providers
 * right away and wraps the fourth with DoubleCheck.lazy. That dependency is created only when the
 * view model first asks for it, and it is then cached inside that Lazy. Each get call builds a new
 * view model.
 */
package com.yandex.messaging.ui.createpoll;

import app.factories.ScopeProvider;

import android.app.Activity;

import com.yandex.messaging.ChatRequest;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.chat.usecase.ChatRightsConfigUseCase;

public final class CreatePollPresenterFactory implements Factory {
    private final Provider<Activity> activityProvider;
    private final Provider<ChatRequest> requestProvider;
    private final Provider<ChatRightsConfigUseCase> thirdProvider;
    /**
     * Untyped provider whose value reaches the view model only through a Lazy. Its element type is
     * fixed only by what the CreatePollViewModel constructor accepts.
     */
    private final Provider lazyProvider;
    private final Provider<ScopeProvider> fifthProvider;


    /**
     * The parameter order must match create, newInstance and get. The fourth slot is the lazily
     * resolved one, and its raw type lets a misplaced argument compile.
     */
    private CreatePollPresenterFactory(
            Provider<Activity> activityProvider,
            Provider<ChatRequest> request,
            Provider<ChatRightsConfigUseCase> provider3,
            Provider lazy,
            Provider<ScopeProvider> provider5) {
        this.activityProvider = activityProvider;
        this.requestProvider = request;
        this.thirdProvider = provider3;
        this.lazyProvider = lazy;
        this.fifthProvider = provider5;
    }

    public static CreatePollPresenterFactory create(
            Provider<Activity> activityProvider,
            Provider<ChatRequest> request,
            Provider<ChatRightsConfigUseCase> provider3,
            Provider lazy,
            Provider<ScopeProvider> provider5) {
        return new CreatePollPresenterFactory(
                activityProvider, request, provider3, lazy, provider5);
    }

    public static CreatePollViewModel newInstance(
            Activity activity,
            ChatRequest chatRequest,
            ChatRightsConfigUseCase chatRightsConfigUseCase,
            Lazy lazy,
            ScopeProvider scopeProvider) {
        return new CreatePollViewModel(
                activity,
                chatRequest,
                chatRightsConfigUseCase,
                lazy,
                scopeProvider);
    }

    @Override
    public CreatePollViewModel get() {
        return newInstance(
                activityProvider.get(),
                requestProvider.get(),
                thirdProvider.get(),
                DoubleCheck.lazy(lazyProvider),
                fifthProvider.get());
    }
}

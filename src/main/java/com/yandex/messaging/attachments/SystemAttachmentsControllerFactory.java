/*
 * Constructs a SystemAttachmentsController from an Activity, a ScopeProvider, a delegate provider
 * and a PermissionRequester. create() keeps the four providers. Each get() resolves three of them
 * and passes the fourth through unresolved. newInstance then calls the constructor, giving a new
 * controller on every call.
 */
package com.yandex.messaging.attachments;

import android.app.Activity;

import app.factories.ScopeProvider;

import com.yandex.alicekit.core.permissions.PermissionRequester;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SystemAttachmentsControllerFactory implements Factory<SystemAttachmentsController> {
    private final Provider<Activity> activityProvider;
    private final Provider<ScopeProvider> scopeProvider;
    private final Provider delegateProvider;
    private final Provider<PermissionRequester> permissionManagerProvider;

    private SystemAttachmentsControllerFactory(Provider<Activity> provider, Provider<ScopeProvider> provider2, Provider provider3, Provider<PermissionRequester> provider4) {
        this.activityProvider = provider;
        this.scopeProvider = provider2;
        this.delegateProvider = provider3;
        this.permissionManagerProvider = provider4;
    }

    public static SystemAttachmentsControllerFactory create(Provider<Activity> provider, Provider<ScopeProvider> provider2, Provider provider3, Provider<PermissionRequester> provider4) {
        return new SystemAttachmentsControllerFactory(provider, provider2, provider3, provider4);
    }

    public static SystemAttachmentsController newInstance(Activity activity, ScopeProvider scopeProvider, javax.inject.Provider provider, PermissionRequester permissionManager) {
        return new SystemAttachmentsController(activity, scopeProvider, provider, permissionManager);
    }

    @Override // javax.inject.Provider
    public SystemAttachmentsController get() {
        // The delegate provider is handed over as a provider rather than resolved, so the
        // controller decides when and how often to obtain the delegate; nothing is built for it
        // here.
        return newInstance(this.activityProvider.get(), this.scopeProvider.get(), this.delegateProvider, this.permissionManagerProvider.get());
    }
}

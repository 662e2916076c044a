/*
 * Wraps the Android Context into a ResourceProvider2 through CommonModule.provideResourcesWrapper.
 * get() resolves the context and delegates to the static provideResources, which null-checks the
 * result.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.common.resources.ResourceProvider2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesFactory implements Factory<ResourceProvider2> {
    private final CommonModule appModule;
    /**
     * Holds the Context provider, the only input the resource wrapper needs.
     */
    private final Provider<Context> context;

    public ResourcesFactory(CommonModule commonModule, Provider<Context> provider) {
        this.appModule = commonModule;
        this.context = provider;
    }

    public static ResourcesFactory create(CommonModule commonModule, Provider<Context> provider) {
        return new ResourcesFactory(commonModule, provider);
    }

    public static ResourceProvider2 provideResources(CommonModule commonModule, Context context) {
        // If provideResourcesWrapper returns null, checkNotNullFromProvides throws.
        return Preconditions.checkNotNullFromProvides(commonModule.provideResourcesWrapper(context));
    }

    @Override // javax.inject.Provider
    public ResourceProvider2 get() {
        // The Context is resolved and a wrapper requested from the module on every call.
        return provideResources(this.appModule, this.context.get());
    }
}

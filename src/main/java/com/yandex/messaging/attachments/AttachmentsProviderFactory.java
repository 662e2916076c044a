/*
 * Supplies the AttachmentsController by delegating to the module's provideAttachmentsController,
 * given a dependencies Builder and a lazily built system controller. create() stores both
 * providers. get() resolves the Builder immediately, but it wraps the system controller provider
 * in a lazy handle and passes that handle on.
 */
package com.yandex.messaging.attachments;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AttachmentsProviderFactory implements Factory<AttachmentsController> {
    private final Provider<AttachmentsPluginDependencies.Builder> builderProvider;
    private final Provider<SystemAttachmentsController> systemControllerProvider;

    private AttachmentsProviderFactory(Provider<AttachmentsPluginDependencies.Builder> provider, Provider<SystemAttachmentsController> provider2) {
        this.builderProvider = provider;
        this.systemControllerProvider = provider2;
    }

    public static AttachmentsProviderFactory create(Provider<AttachmentsPluginDependencies.Builder> provider, Provider<SystemAttachmentsController> provider2) {
        return new AttachmentsProviderFactory(provider, provider2);
    }

    /**
     * A null result from the module method is rejected with an exception, so a missing controller
     * fails here instead of entering the graph as a null dependency.
     */
    public static AttachmentsController provide(AttachmentsPluginDependencies.Builder builder, Lazy<SystemAttachmentsController> lazy) {
        return Preconditions.checkNotNullFromProvides(AttachmentsController.AttachmentsModule.INSTANCE.provideAttachmentsController(builder, lazy));
    }

    @Override // javax.inject.Provider
    public AttachmentsController get() {
        Provider<AttachmentsPluginDependencies.Builder> provider = this.builderProvider;
        // The system controller is wrapped in a lazy handle, so it is only built when no plugin
        // controller is given, and then reused.
        return provide(provider.get(), DoubleCheck.lazy(this.systemControllerProvider));
    }
}

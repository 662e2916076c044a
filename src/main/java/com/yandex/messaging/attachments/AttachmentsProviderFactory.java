package com.yandex.messaging.attachments;

import android.content.SharedPreferences;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AttachmentsProviderFactory implements Factory<AttachmentsController> {
    private final Provider<AttachmentsComponent.Builder> builderProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    private AttachmentsProviderFactory(Provider<AttachmentsComponent.Builder> provider, Provider<SharedPreferences> provider2) {
        this.builderProvider = provider;
        this.preferencesProvider = provider2;
    }

    public static AttachmentsProviderFactory create(Provider<AttachmentsComponent.Builder> provider, Provider<SharedPreferences> provider2) {
        return new AttachmentsProviderFactory(provider, provider2);
    }

    /**
     * Builds the controller through the module; a null result throws at once instead of reaching
     * injection sites.
     */
    public static AttachmentsController provide(AttachmentsComponent.Builder builder, Lazy<SharedPreferences> lazy) {
        return Preconditions.checkNotNullFromProvides(AttachmentsController.AttachmentsModule.INSTANCE.create(builder, lazy));
    }

    @Override // javax.inject.Provider
    public AttachmentsController get() {
        Provider<AttachmentsComponent.Builder> provider = this.builderProvider;
        // Preferences are wrapped in a lazy handle, so they are only read when the controller
        // first asks for them, and then reused.
        return provide(provider.get(), DoubleCheck.lazy(this.preferencesProvider));
    }
}

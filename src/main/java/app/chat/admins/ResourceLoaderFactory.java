/*
 * Produces ValidityTextFormatter objects from a GetCurrentServerTimeUseCase and Android Resources.
 * Nothing is resolved until get runs. Each get call resolves both providers and constructs a new
 * formatter through newInstance.
 */
package app.chat.admins;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ResourceLoaderFactory implements Factory<ValidityTextFormatter> {
    /**
     * Provides the GetCurrentServerTimeUseCase, which SessionStateFactory in this package builds
     * from a ServerClock.
     */
    private final Provider<GetCurrentServerTimeUseCase> getCurrentServerTime;
    private final Provider<Resources> resources;

    private ResourceLoaderFactory(Provider<GetCurrentServerTimeUseCase> getCurrentServerTime, Provider<Resources> resources) {
        this.getCurrentServerTime = getCurrentServerTime;
        this.resources = resources;
    }

    @Override
    public ValidityTextFormatter get() {
        // getCurrentServerTime is resolved before resources.
        return newInstance(getCurrentServerTime.get(), resources.get());
    }

    public static ResourceLoaderFactory create(
            Provider<GetCurrentServerTimeUseCase> getCurrentServerTime, Provider<Resources> resources) {
        return new ResourceLoaderFactory(getCurrentServerTime, resources);
    }

    public static ValidityTextFormatter newInstance(GetCurrentServerTimeUseCase getCurrentServerTime, Resources resources) {
        return new ValidityTextFormatter(getCurrentServerTime, resources);
    }
}

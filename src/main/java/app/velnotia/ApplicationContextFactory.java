/*
 * Dagger factory that supplies a Context: on each get() it resolves the Application from its
 * provider and hands it to EvsaNixModule.provideAppContext(). The static
 * provideApplicationContext() makes the same call without a factory instance and wraps it in
 * checkNotNullFromProvides, so a null Context from the module raises NullPointerException rather
 * than reaching a consumer.
 */
package app.velnotia;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationContextFactory implements Factory<Context> {
    private final EvsaNixModule module;

    private final Provider<Application> applicationProvider;

    public ApplicationContextFactory(EvsaNixModule module,
                                     Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static ApplicationContextFactory create(EvsaNixModule module,
                                                   Provider<Application> applicationProvider) {
        return new ApplicationContextFactory(module, applicationProvider);
    }

    public static Context provideApplicationContext(EvsaNixModule module, Application application) {
        return Preconditions.checkNotNullFromProvides(module.provideAppContext(application));
    }

    @Override
    public Context get() {
        return provideApplicationContext(module, applicationProvider.get());
    }
}

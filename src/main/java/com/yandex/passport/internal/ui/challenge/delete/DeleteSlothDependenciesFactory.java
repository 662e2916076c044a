/*
 * Dagger factory for SlothWebViewSettings. Each get() fetches the delete-account properties from
 * the stored provider and asks DeleteDependenciesModule to build web view settings from them.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import com.yandex.passport.internal.properties.PassportDeleteAccountPropertiesImpl;
import com.yandex.passport.sloth.ui.dependencies.SlothWebViewSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeleteSlothDependenciesFactory implements Factory {
   private final DeleteDependenciesModule component;
   /**
    * Queried on every get() rather than once at construction, so each result is built from the
    * properties the provider returns at that call.
    */
   private final Provider properties;

    public DeleteSlothDependenciesFactory(DeleteDependenciesModule deleteDependenciesModule, Provider<PassportDeleteAccountPropertiesImpl> provider) {
        this.component = deleteDependenciesModule;
        this.properties = provider;
    }

    public static DeleteSlothDependenciesFactory create(DeleteDependenciesModule deleteDependenciesModule, Provider<PassportDeleteAccountPropertiesImpl> provider) {
        return new DeleteSlothDependenciesFactory(deleteDependenciesModule, provider);
    }

    public static SlothWebViewSettings provideSlothDependencies(DeleteDependenciesModule deleteDependenciesModule, PassportDeleteAccountPropertiesImpl passportDeleteAccountProperties) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // callers never receive null settings.
        return Preconditions.checkNotNullFromProvides(deleteDependenciesModule.getSlothWebViewSettings(passportDeleteAccountProperties));
    }

    @Override
    public SlothWebViewSettings get() {
        return provideSlothDependencies(this.component, (PassportDeleteAccountPropertiesImpl)this.properties.get());
    }
}

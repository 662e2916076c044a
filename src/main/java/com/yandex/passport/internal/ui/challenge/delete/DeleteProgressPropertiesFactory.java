/*
 * Dagger factory that hands out the progress properties held by a DeleteDependenciesModule; each
 * get() asks the module again.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import com.yandex.passport.internal.properties.ProgressPropertiesImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeleteProgressPropertiesFactory implements Factory {
   /**
    * The module is fixed at construction and is the only input to get().
    */
   private final DeleteDependenciesModule component;

    public DeleteProgressPropertiesFactory(DeleteDependenciesModule deleteDependenciesModule) {
        this.component = deleteDependenciesModule;
    }

    public static DeleteProgressPropertiesFactory create(DeleteDependenciesModule deleteDependenciesModule) {
        return new DeleteProgressPropertiesFactory(deleteDependenciesModule);
    }

    public static ProgressPropertiesImpl provideProgressProperties(DeleteDependenciesModule deleteDependenciesModule) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // callers never receive a null ProgressPropertiesImpl.
        return Preconditions.checkNotNullFromProvides(deleteDependenciesModule.getProgressProperties());
    }

    @Override
    public ProgressPropertiesImpl get() {
        return provideProgressProperties(this.component);
    }
}

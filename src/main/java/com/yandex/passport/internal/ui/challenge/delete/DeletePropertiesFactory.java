/*
 * Dagger factory that hands out the delete-account properties held by a DeleteDependenciesModule;
 * each get() asks the module again.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import com.yandex.passport.internal.properties.PassportDeleteAccountPropertiesImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeletePropertiesFactory implements Factory {
   /**
    * The module is fixed at construction and is the only input to get().
    */
   private final DeleteDependenciesModule component;

    public DeletePropertiesFactory(DeleteDependenciesModule deleteDependenciesModule) {
        this.component = deleteDependenciesModule;
    }

    public static DeletePropertiesFactory create(DeleteDependenciesModule deleteDependenciesModule) {
        return new DeletePropertiesFactory(deleteDependenciesModule);
    }

    public static PassportDeleteAccountPropertiesImpl providePassportDeleteAccountProperties(DeleteDependenciesModule deleteDependenciesModule) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
        // null PassportDeleteAccountPropertiesImpl never reaches a caller.
        return Preconditions.checkNotNullFromProvides(deleteDependenciesModule.getPassportDeleteAccountProperties());
    }

    @Override
    public PassportDeleteAccountPropertiesImpl get() {
        return providePassportDeleteAccountProperties(this.component);
    }
}

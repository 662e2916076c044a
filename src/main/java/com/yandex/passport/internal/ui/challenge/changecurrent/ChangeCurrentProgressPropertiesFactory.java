/*
 * Dagger factory that hands out the progress properties held by a ChangeCurrentModule; each get()
 * reads them from the module again.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent;

import com.yandex.passport.internal.properties.ProgressPropertiesImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeCurrentProgressPropertiesFactory implements Factory {
   /**
    * The module is fixed at construction and is the only input to get().
    */
   private final ChangeCurrentModule component;

    public ChangeCurrentProgressPropertiesFactory(ChangeCurrentModule changeCurrentModule) {
        this.component = changeCurrentModule;
    }

    public static ChangeCurrentProgressPropertiesFactory create(ChangeCurrentModule changeCurrentModule) {
        return new ChangeCurrentProgressPropertiesFactory(changeCurrentModule);
    }

    public static ProgressPropertiesImpl provideProgressProperties(ChangeCurrentModule changeCurrentModule) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // callers never receive a null ProgressPropertiesImpl.
        return Preconditions.checkNotNullFromProvides(changeCurrentModule.getProgressProperties());
    }

    @Override
    public ProgressPropertiesImpl get() {
        return provideProgressProperties(this.component);
    }
}

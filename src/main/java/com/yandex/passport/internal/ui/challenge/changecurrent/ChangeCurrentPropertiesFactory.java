/*
 * Dagger factory that hands out the set-current-account properties held by a ChangeCurrentModule;
 * each get() asks the module again.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent;

import com.yandex.passport.internal.properties.SetCurrentAccountPropertiesImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeCurrentPropertiesFactory implements Factory {
   /**
    * The module is fixed at construction and is the only input to get().
    */
   private final ChangeCurrentModule component;

    public ChangeCurrentPropertiesFactory(ChangeCurrentModule changeCurrentModule) {
        this.component = changeCurrentModule;
    }

    public static ChangeCurrentPropertiesFactory create(ChangeCurrentModule changeCurrentModule) {
        return new ChangeCurrentPropertiesFactory(changeCurrentModule);
    }

    public static SetCurrentAccountPropertiesImpl provideSetCurrentAccountProperties(ChangeCurrentModule changeCurrentModule) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
        // null SetCurrentAccountPropertiesImpl never reaches a caller.
        return Preconditions.checkNotNullFromProvides(changeCurrentModule.getSetCurrentAccountProperties());
    }

    @Override
    public SetCurrentAccountPropertiesImpl get() {
        return provideSetCurrentAccountProperties(this.component);
    }
}

/*
 * Exposes the module's StoreFactory binding as a static call. If provideStatusHolder returns null,
 * the call fails with an exception.
 */
package com.yandex.passport.sloth.ui;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SlothUiModuleFactory implements Factory<StoreFactory> {

    public static StoreFactory provideStatusHolder(SlothUiProvidesModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideStatusHolder());
    }
}

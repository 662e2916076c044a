/*
 * Provides the StoreFactory binding, returning a new MVIKotlin DefaultStoreFactory each time the
 * method is called.
 */
package com.yandex.passport.sloth.ui;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory;

import dagger.Provides;

import org.jetbrains.annotations.NotNull;

public final class SlothUiProvidesModule {

    @NotNull
    @Provides
    public final StoreFactory provideStatusHolder() {
        return new DefaultStoreFactory();
    }
}

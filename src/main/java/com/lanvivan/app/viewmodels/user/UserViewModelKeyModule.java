/*
 * Puts UserViewModel's class into Hilt's view-model key set by adding a true entry to a multibound
 * map keyed lazily by that class.
 */
package com.lanvivan.app.viewmodels.user;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UserViewModelKeyModule {

    private UserViewModelKeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UserViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideUserViewModelKey() {
        return true;
    }
}

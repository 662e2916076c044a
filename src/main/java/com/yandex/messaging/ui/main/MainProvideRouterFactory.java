/*
 * Passes a FragmentNavigator through MainFragmentModule.provideNavigator and returns the result as
 * a BaseFragmentNavigator. It throws NullPointerException when the module returns null.
 */
package com.yandex.messaging.ui.main;

import app.navigation8.BaseFragmentNavigator;
import app.navigation8.FragmentNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MainProvideRouterFactory implements Factory {
    public static BaseFragmentNavigator provideRouter(MainFragmentModule instance, FragmentNavigator navigator) {
        return Preconditions.checkNotNullFromProvides(instance.provideNavigator(navigator));
    }
}

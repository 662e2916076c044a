/*
 * Asks MainFragmentModule for the content slot callback built from the fragment UI. It throws
 * NullPointerException if the module returns null.
 */
package com.yandex.messaging.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function0;

public abstract class MainProvideCallbackFactory implements Factory {
    public static Function0 provideCallback(MainFragmentModule instance, MainFragmentUi fragmentUi) {
        return Preconditions.checkNotNullFromProvides(instance.provideContentSlotProvider(fragmentUi));
    }
}

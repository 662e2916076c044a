/*
 * Gets a LifecycleCoroutineScope for the given context from WelcomeProvidersModule.INSTANCE and
 * throws if the module returns null.
 */
package com.lanvivan.login.welcome;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WelcomeLifecycleFactory implements Factory {
    public static LifecycleCoroutineScope provideLifecycleOwner(Context activity) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null.
        return Preconditions.checkNotNullFromProvides(WelcomeProvidersModule.INSTANCE.provideLifecycleScope(activity));
    }
}

package com.lanvivan.login.welcome;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WelcomeLifecycleFactory implements Factory {
    /**
     * Fails fast if the module returns null for the lifecycle binding.
     */
    public static LifecycleOwner provideLifecycleOwner(Context activity) {
        return Preconditions.checkNotNullFromProvides(WelcomeProvidersModule.instance.provideLifecycleScope(activity));
    }
}

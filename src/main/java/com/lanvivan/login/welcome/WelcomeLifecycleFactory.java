package com.lanvivan.login.welcome;

import android.content.Context;

import androidx.lifecycle.s_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WelcomeLifecycleFactory implements Factory {
    /**
     * Fails fast if the module returns null for the lifecycle binding.
     */
    public static s_2 provideLifecycleOwner(Context activity) {
        return Preconditions.checkNotNullFromProvides(WelcomeProvidersModule.instance.provideLifecycleScope(activity));
    }
}

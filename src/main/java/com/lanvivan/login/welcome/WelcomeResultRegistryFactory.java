/*
 * Gets an ActivityResultCaller for the given context from WelcomeProvidersModule.INSTANCE and
 * throws if the module returns null.
 */
package com.lanvivan.login.welcome;

import android.content.Context;

import androidx.activity.result.ActivityResultCaller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WelcomeResultRegistryFactory implements Factory {
    public static ActivityResultCaller provideResultRegistry(Context activity) {
        return Preconditions.checkNotNullFromProvides(WelcomeProvidersModule.INSTANCE.provideActivityResultCaller(activity));
    }
}

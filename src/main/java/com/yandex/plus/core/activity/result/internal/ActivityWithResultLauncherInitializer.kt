/*
 * Hooks the activity result launcher registry into androidx.startup. Creating it registers
 * lifecycle callbacks on the Application and returns the shared registry, with no prerequisite
 * initializers.
 */
package com.yandex.plus.core.activity.result.internal

import android.app.Application
import android.content.Context
import androidx.startup.Initializer

internal class ActivityWithResultLauncherInitializer : Initializer<ActivityResultLauncherRegistry> {
    override fun create(context: Context): ActivityResultLauncherRegistry {
        ActivityResultLauncherRegistry.getInstance().apply {
            // The cast to Application throws if applicationContext is not one.
            registerLifecycleCallbacks(context.applicationContext as Application)
        }

        return ActivityResultLauncherRegistry.getInstance()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}

/*
 * Keeps the enabled state of this app's AuthSdk component in line with a feature flag that lists
 * package names. The work is launched on the app-wide scope with the default dispatcher, so the
 * call returns before the flag is read or the state changes.
 */
package com.yandex.passport.internal.authsdk

import android.content.ComponentName
import android.content.pm.PackageManager
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.flags.FeatureFlags
import kotlinx.coroutines.launch

object AuthSdkComponentToggler {

    @JvmStatic
    fun syncComponentState(component: PassportProcessGlobalComponent) {
        component.coroutineScopes.appScope().launch(component.coroutineDispatchers.default) {
            val list = component.flagRepository.get(FeatureFlags.authSdkPackages)
            val context = component.applicationContext
            val packageName = context.packageName
            // The AuthSdk component is enabled only for packages listed in the flag
            val enabledState = if (list.contains(packageName)) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                               else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            // The component class name is fixed and is resolved inside this app's own package.
            val componentName = ComponentName(packageName, "com.yandex.passport.AuthSdk")
            val packageManager = context.packageManager
            // Writes only when the setting differs. A component that was never changed reports the
            // default state, which matches neither target, so the first sync always writes.
            // DONT_KILL_APP keeps the process running when the state flips.
            if (packageManager.getComponentEnabledSetting(componentName) != enabledState) {
                packageManager.setComponentEnabledSetting(componentName, enabledState, PackageManager.DONT_KILL_APP)
            }
        }
    }
}

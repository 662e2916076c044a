/*
 * Enables or disables an app component through PackageManager and writes the setting only when it
 * differs from the current one. Failures surface as a false return instead of an exception.
 */
package app.platform2

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

private fun Context.setComponentEnabled(
    component: ComponentName,
    enabled: Boolean,
) {
    // Reading first skips redundant writes. A DEFAULT state counts as different and is replaced by
    // an explicit value.
    val current = packageManager.getComponentEnabledSetting(component)
    if (enabled) {
        if (current != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            // DONT_KILL_APP keeps the app process alive while the component state changes.
            packageManager.setComponentEnabledSetting(
                component,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    } else {
        if (current != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            packageManager.setComponentEnabledSetting(
                component,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }
}

fun ComponentName.trySetComponentEnabled(
    context: Context,
    enabled: Boolean,
): Boolean =
    try {
        context.setComponentEnabled(this, enabled)
        true
    } catch (e: IllegalArgumentException) {
        false
    }

/*
 * Checks whether the running app's package name is on the hidden-features allow list.
 */
package app.brand

import android.content.Context
import loading.AdminsSearchManager

fun Context.isHiddenFeaturesAllowed(): Boolean {
    return AdminsSearchManager.APPS_ALLOWED_FOR_HIDDEN_FEATURES.contains(packageName)
}

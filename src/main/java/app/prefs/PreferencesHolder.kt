/*
 * Keeps one PreferencesCallback and forwards isEnabled reads and writes to its
 * isStorageUnavailable property.
 */
package app.prefs

import prefs.PreferencesCallback

internal object PreferencesHolder {
    val instance: PreferencesHolder get() = this

    /**
     * setPreferences must run before isEnabled is used, or lateinit access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var preferencesImpl: PreferencesCallback

    var isEnabled: Boolean
        get() = preferencesImpl.isStorageUnavailable
        set(enabled) {
            preferencesImpl.isStorageUnavailable = enabled
        }

    fun setPreferences(preferences: PreferencesCallback) {
        preferencesImpl = preferences
    }
}

package localsettings

/**
 * The host app's local settings as the SDK sees them: their state, and a way to change one.
 */
interface LocalSettingCallback {
    fun isSettingEnabled(settingId: String): Boolean

    fun isSettingOverridden(settingId: String): Boolean

    fun isSettingVisible(settingId: String): Boolean

    /** Asks the host to change the setting; the host reports the value it ends up with. */
    fun updateSetting(settingId: String, newValue: Boolean, callback: SettingChangeListener)
}

fun interface SettingChangeListener {
    fun onSettingChanged(settingId: String, shouldBeEnabled: Boolean)
}

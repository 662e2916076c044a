/*
 * Answers the SDK's local-setting queries with fixed values: every setting reports disabled, not
 * overridden and visible. updateSetting only writes the id and the new value to the debug log and
 * does not touch the listener.
 */
package app.di.factories2

import com.lanvivan.common.logger.Logger
import javax.inject.Inject
import localsettings.LocalSettingCallback
import localsettings.SettingChangeListener

class DefaultLocalSettings @Inject constructor() : LocalSettingCallback {
    override fun isSettingEnabled(settingId: String): Boolean = false

    override fun isSettingOverridden(settingId: String): Boolean = false

    override fun isSettingVisible(settingId: String): Boolean = true

    override fun updateSetting(
        settingId: String,
        newValue: Boolean,
        callback: SettingChangeListener
    ) {
        Logger.d(TAG) { "LocalSetting: id = $settingId, newValue = $newValue" }
    }

    companion object {
        private const val TAG = "LocalSettingsCallback"
    }
}

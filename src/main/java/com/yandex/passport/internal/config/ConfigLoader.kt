/*
 * Decides from backend config entries whether VPN should be blocked for the running app, reports
 * that decision, then stores it as a flag in the preferences the config store gives for the
 * environment. A later isVpnBlocked call for the same environment reads the flag back.
 */
package com.yandex.passport.internal.config

import androidx.core.content.edit
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.GetConfigRequest
import com.yandex.passport.internal.report.reporters.VpnReporter
import javax.inject.Inject

/**
 * Stores config entities from request.
 */
internal class ConfigLoader @Inject constructor(
    private val commonConfigPrefsProvider: ConfigStore,
    private val applicationDetailsProvider: AppInfo2,
    private val reporter: VpnReporter,
) {

    /**
     * @param environment environment of current call
     * @param configs configs specified by backend
     */
    fun storeVpnBlockState(
        environment: Environment,
        configs: List<GetConfigRequest.BlockVpnEntryDTO>
    ) {
        val currentAppId = applicationDetailsProvider.applicationId
        val currentVersion = applicationDetailsProvider.versionCode
        // Only an entry with this application id and a version at or below the installed version
        // code blocks. For example, entry version 100 blocks version code 100 and above but not
        // 99. An empty list gives false.
        val blockVpn = configs.any { blocked ->
            (blocked.appId == currentAppId) &&
                (currentVersion >= blocked.version)
        }
        reporter.reportShouldBlock(blockVpn)
        // With no preferences for the environment nothing is saved, though the report has already
        // gone out.
        commonConfigPrefsProvider.getPreferences(environment)?.edit {
            putBoolean(KEY_BLOCK_VPN, blockVpn)
        }
    }

    fun isVpnBlocked(environment: Environment): Boolean {
        val boolean = commonConfigPrefsProvider.getPreferences(environment)?.getBoolean(KEY_BLOCK_VPN, false)
        // Missing preferences and an unset key both read as not blocked.
        return boolean ?: false
    }

    private companion object {
        private const val KEY_BLOCK_VPN = "blockVpn"
    }
}

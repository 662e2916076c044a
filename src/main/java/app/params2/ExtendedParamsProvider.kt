/*
 * Builds DeviceParams on demand for the ConfigHolder interface. It mixes constructor-fixed values
 * (package, versions, service name, device model, OS version) with suppliers that are read again
 * on each getConfig call. Compared with BasicParamsProvider it adds brand type, user status and
 * device language, and drops plus state, balance and additional params.
 */
package app.params2

import unnamed.BrandType
import unnamed.ConfigHolder
import unnamed.DeviceParams
import unnamed.UserStatusType

internal class ExtendedParamsProvider(
    private val clientAppPackage: String,
    private val clientAppVersion: String,
    private val sdkVersion: String,
    private val serviceName: String,
    private val brandTypeSource: () -> BrandType,
    private val logSessionIdSource: () -> String,
    private val testIdsSource: () -> String,
    private val triggeredTestIdsSource: () -> String,
    private val puidSource: () -> String,
    private val userStatusSource: () -> UserStatusType,
    private val deviceLanguageSource: () -> String,
    private val deviceModel: String,
    private val osVersion: String,
) : ConfigHolder {
    /**
     * Suppliers run once each per call, starting with brand type. deviceModel and osVersion stay
     * as captured at construction and never refresh.
     */
    override fun getConfig(): DeviceParams {
        val brandType = brandTypeSource()
        val logSessionId = logSessionIdSource()
        val testIds = testIdsSource()
        val triggeredTestIds = triggeredTestIdsSource()
        val puid = puidSource()
        val userStatusType = userStatusSource()
        val deviceLanguage = deviceLanguageSource()
        // Arguments are positional, so reordering them here would silently swap same-typed string
        // fields such as testIds and puid.
        return DeviceParams(
            clientAppPackage,
            clientAppVersion,
            serviceName,
            sdkVersion,
            testIds,
            puid,
            logSessionId,
            triggeredTestIds,
            brandType,
            userStatusType,
            deviceModel,
            osVersion,
            deviceLanguage,
        )
    }
}

/*
 * Collects device and build details into a DeviceInfo. Hardware and OS values come from
 * android.os.Build, and the identifiers, versions, service, environment and flags come from the
 * injected BelveRenDebugInfo.
 */
package device3

import android.os.Build
import app.debug.BelveRenDebugInfo

internal class DeviceInfoProvider(
    private val debugInfo: BelveRenDebugInfo
) : DebugInfoInteractor {

    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // startsWith is case-sensitive. MANUFACTURER "xiaomi" with MODEL "xiaomi 12" gives "Xiaomi
        // 12", while MODEL "Redmi" gives "Xiaomi Redmi". Only the first character is uppercased,
        // so the rest of the name keeps Build's casing.
        return if (model.startsWith(manufacturer)) {
            model.replaceFirstChar { it.uppercase() }
        } else {
            "${manufacturer.replaceFirstChar { it.uppercase() }} $model"
        }
    }

    private fun getAndroidVersion(): String {
        return Build.VERSION.RELEASE
    }

    /**
     * puid and deviceId are turned into strings with toString, and documentId is filled from
     * activeFlags.
     */
    override fun getDeviceInfo(): DeviceInfo = DeviceInfo(
        puid = debugInfo.puid.toString(),
        deviceId = debugInfo.deviceId.toString(),
        model = getDeviceName(),
        os = getAndroidVersion(),
        appVersion = debugInfo.appVersion,
        sdkVersion = debugInfo.sdkVersion,
        serviceName = debugInfo.serviceName,
        environment = debugInfo.environment,
        documentId = debugInfo.activeFlags
    )
}

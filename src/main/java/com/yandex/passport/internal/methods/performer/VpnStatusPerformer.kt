/*
 * Returns the VPN status for the caller, either by forcing a fresh check or by letting the use
 * case update its state and then reading the stored vpnStatus value, all inside SuspendRunner.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.util.SuspendRunner
import com.yandex.passport.internal.entities.VpnStatus
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.usecase.vpn.CheckVpnStatusUseCase
import javax.inject.Inject

internal class VpnStatusPerformer @Inject constructor(
    private val checkVpnStatusUseCase: CheckVpnStatusUseCase,
) : Performer {
    override fun perform(method: PassportMethod): Result<Any> {
        return checkVpnStatus(method = method as PassportMethod.ExecuteCheckVpnStatusMethod)
    }

    fun checkVpnStatus(method: PassportMethod.ExecuteCheckVpnStatusMethod): Result<VpnStatus> =
        SuspendRunner.runSuspendCatching {
            // Checking isEnabled first skips building the log string when logging is off.
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.DEBUG, null, "forceCheck: ${method.isForceCheck}")
            }
            if (method.isForceCheck) {
                return@runSuspendCatching checkVpnStatusUseCase.forceCheck()
            } else {
                // updateVpnStatus must finish before vpnStatus.value is read, because the read
                // returns whatever value is held at that moment.
                checkVpnStatusUseCase.updateVpnStatus()
                return@runSuspendCatching checkVpnStatusUseCase.vpnStatus.value
            }
        }
}

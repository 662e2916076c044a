package com.yandex.passport.internal.logging

import com.yandex.passport.api.AccountSdkProperties
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.common.logger.LoggingMode

object LoggerFactory2 {
    /**
     * With no external logger configured, logging falls back to Logger.Default rather than
     * returning null.
     */
    fun getLogger(properties: AccountSdkProperties): Logger = properties.getLogger()?.let{ PassportLogger(it) }
            ?: Logger.Default
    // The properties' own setting is read but the disabled mode is always returned.
    fun getDisabledLogger(properties: AccountSdkProperties): LoggingMode = properties.getLoggingSettings().let { LoggingMode.Disabled }
}

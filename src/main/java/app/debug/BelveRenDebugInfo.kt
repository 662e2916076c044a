/*
 * Debug snapshot of identifiers, SDK and app versions, service name, environment and active flags;
 * both identifiers may be null.
 */
package app.debug

import com.yandex.plus.core.config.Environment

public data class BelveRenDebugInfo public constructor(

    public val puid: String?,

    public val deviceId: String?,

    public val sdkVersion: String,

    public val appVersion: String,

    public val serviceName: String,

    public val environment: Environment,

    public val activeFlags: List<Any?>
)

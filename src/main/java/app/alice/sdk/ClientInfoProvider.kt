/*
 * Gathers client details from the Android context, an identity provider and the injected
 * NamedService, recomputing each value on every read.
 */
package app.alice.sdk

import android.content.Context
import app.alice.encoding.HashUtil
import identity.IdentityProvider
import java.util.Locale
import javax.inject.Inject

class ClientInfoProvider @Inject constructor(
    private val context: Context,
    private val metricaIdentityProvider: IdentityProvider,
    private val serviceNameProvider: NamedService,
) {
    val languageTag: String
        get() {
            val localeConfig = context.resources.configuration.locales
            // If the locale list is empty, the JVM default is used; otherwise the first locale
            // wins.
            val locale = if (localeConfig.size() == 0) {
                Locale.getDefault()
            } else {
                localeConfig[0]
            }
            return locale.toLanguageTag()
        }

    val serviceName: String
        get() = serviceNameProvider.getServiceName()

    val deviceId: String?
        get() = metricaIdentityProvider.getUuid()?.let { HashUtil.hash(it.toByteArray(Charsets.UTF_8)).toString() }

    val userAgent: String
        get() = "Android ${context.applicationInfo.packageName}/238.1 AliceKit/238.1"
}

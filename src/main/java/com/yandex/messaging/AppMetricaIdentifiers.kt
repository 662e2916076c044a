/*
 * Supplies identity values by reading the device ID and UUID from AppMetrica for the given
 * context; the device ID may be null.
 */
package com.yandex.messaging

import android.content.Context
import identity.IdentityProvider
import io.appmetrica.analytics.AppMetricaYandex

internal class AppMetricaIdentifiers(private val context: Context) : IdentityProvider {
    override fun getDeviceId(): String? = AppMetricaYandex.getDeviceId(context)

    override fun getUuid(): String = AppMetricaYandex.getUuid(context)
}

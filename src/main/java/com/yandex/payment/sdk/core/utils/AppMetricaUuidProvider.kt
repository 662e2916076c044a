/*
 * Wraps AppMetrica.getUuid for the given context in a Deferred, so the payment SDK receives the
 * UUID, or null, through its own promise type.
 */
package com.yandex.payment.sdk.core.utils

import android.content.Context
import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.promise
import com.yandex.xplat.payment.sdk.PersistentChat
import io.appmetrica.analytics.AppMetrica

internal class AppMetricaUuidProvider(val context: Context) : PersistentChat {
    override fun getUuid(): Deferred<String?> {
        return promise { resolve, _ ->
            resolve(AppMetrica.getUuid(context))
        }
    }
}

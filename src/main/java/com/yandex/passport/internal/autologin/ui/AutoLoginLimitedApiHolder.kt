/*
 * Pairs a LazyApiImpl with an AppMetrica reporter in one module-internal holder object.
 */
package com.yandex.passport.internal.autologin.ui

import com.yandex.passport.internal.impl.LazyApiImpl
import io.appmetrica.analytics.IReporterYandex

internal class AutoLoginLimitedApiHolder(
    private val passportApi: LazyApiImpl,
    private val reporter: IReporterYandex,
)

/*
 * Pairs a PassportApi with an AppMetrica reporter in one holder object.
 */
package com.yandex.passport.internal.autologin.ui

import com.yandex.passport.api.PassportApi
import io.appmetrica.analytics.IReporterYandex

class AutoLoginApiHolder(
    private val passportApi: PassportApi,
    private val reporter: IReporterYandex,
)

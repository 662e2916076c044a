package com.yandex.passport.internal.network.client

import com.yandex.passport.common.analytics.AnalyticsParams
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.ui.lang.UiLanguage
import com.yandex.passport.internal.EncryptedCredentials
import com.yandex.passport.internal.common.Clock
import com.yandex.passport.internal.network.FrontendUrls

/**
 * Written from its callers (NetworkModule, which builds one per environment with this constructor,
 * and ClientEnvironmentConfig): the web front-end client of one environment, next to that
 * environment's [BackendClient]. The front-end links its other callers build are not written yet
 * (those callers are out of the build).
 */
class AuthClient(
    val masterCredentials: EncryptedCredentials,
    val environment: Environment,
    val frontendUrls: FrontendUrls,
    val uiLanguage: UiLanguage,
    val analyticsParams: AnalyticsParams,
    val tldResolver: Clock,
    val applicationDetailsProvider: AppInfo2,
)

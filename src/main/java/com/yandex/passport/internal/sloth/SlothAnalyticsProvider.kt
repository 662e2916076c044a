/*
 * Supplies the sloth with analytics data. provideFirst merges the analytics helper's parameters,
 * the common report parameters and an optional origin into one string map, and provideSecond hands
 * over the helper's UUID.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.common.analytics.AnalyticsParams
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.common.value.UuidValue
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.report.CommonParamsProvider
import com.yandex.passport.sloth.dependencies.SuspendProvider
import javax.inject.Inject

internal class SlothAnalyticsProvider @Inject constructor(
    private val analyticsHelper: AnalyticsParams,
    private val applicationDetailsProvider: AppInfo2,
    private val commonParamsProvider: CommonParamsProvider,
    private val properties: PassportPropertiesImpl,
) : SuspendProvider {

    override suspend fun provideFirst(): Map<String, String> {
        val applicationId = applicationDetailsProvider.applicationId
        val applicationVersion = applicationDetailsProvider.applicationVersion
        // A parameter the helper has no value for is left out (the sloth's params are non-null strings).
        val analyticsHelperParams = analyticsHelper.getParams(applicationId, applicationVersion)
            .mapNotNull { (name, value) -> value?.let { name to it } }.toMap()
        // Each common param becomes a name-to-value entry; if two share a name, associate keeps
        // the last one.
        val commonParams = commonParamsProvider.buildParams().associate {
            it.name to it.value
        }
        // On a clashing key the right-hand map wins, so a common param overrides a helper param
        // with the same name.
        val params = analyticsHelperParams + commonParams

        val origin = properties.origin
        // The origin is added only when it is non-null and non-blank, and it then replaces any
        // "origin" key already in the map.
        return if (origin.isNullOrBlank()) params else {
            params + mapOf("origin" to origin)
        }
    }

    override suspend fun provideSecond(): UuidValue? {
        // May return null, which the return type allows.
        return analyticsHelper.getUuidValue()
    }
}

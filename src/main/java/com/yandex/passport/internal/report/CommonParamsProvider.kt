/*
 * Supplies the parameters attached to every analytics report: a version param, the app name,
 * optional session values, and extra metric params from properties. Callers set the session values
 * and clear them with clearSessionParams. The session values are also exposed through entries as
 * plain name/value pairs, in pay-session then process-uuid order.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.data.network.core.EntryListSource
import com.yandex.passport.internal.LocaleInfo
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import javax.inject.Inject

internal class CommonParamsProvider @Inject constructor(
    private val contextUtils: LocaleInfo,
    private val properties: PassportPropertiesImpl
) : EntryListSource {
    /**
     * Null until set; after clearSessionParams both are null again, so neither appears in entries
     * or buildParams.
     */
    private var paySessionParam: ReportParam? = null
    private var processUuidParam: ReportParam? = null

    /**
     * The app name is read from LocaleInfo on the first buildParams call and then reused.
     */
    private val lazyContextValue =
        lazy { contextUtils.appName }

    override val entries: List<Pair<String, String>>
        get() = buildList {
            paySessionParam?.let { add(it.name to it.value) }
            processUuidParam?.let { add(it.name to it.value) }
        }

    fun setPaySessionId(paySessionId: String) {
        paySessionParam = ReportParam("pay_session_id", paySessionId)
    }

    fun setProcessUuid(qrWithourQrSessionId: String) {
        processUuidParam = ReportParam("process_uuid", qrWithourQrSessionId)
    }

    fun buildParams(): List<ReportParameter> = buildList {
        add(AmVersionParam.instance)
        add(AppNameParam(getContextValue()))
        paySessionParam?.let { add(it) }
        processUuidParam?.let { add(it) }
        // Only the first ten entries in the map's iteration order are sent, and a key matching an
        // earlier name adds a second param with that name.
        properties.additionalMetricParams.entries.take(10).forEach {
            add(ReportParam(it.key, it.value))
        }
    }

    fun clearSessionParams() {
        paySessionParam = null
        processUuidParam = null
    }

    private fun getContextValue() = lazyContextValue.value
}

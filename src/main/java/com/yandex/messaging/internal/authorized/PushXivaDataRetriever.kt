/*
 * Extracts Xiva data from a raw push, parses it into a MessageDataWrapper and reports the outcome
 * to analytics. Missing or unparseable data still yields a wrapper, built from null and the
 * current elapsed-realtime and uptime clock readings. Callers therefore get a wrapper in every
 * case.
 */
package com.yandex.messaging.internal.authorized

import android.os.SystemClock
import android.util.Log
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.RawPushData
import org.json.JSONException
import javax.inject.Inject

class PushXivaDataRetriever @Inject constructor(
    private val analytics: AppMetricaReporter
) {

    private fun parseXivaData(data: String): MessageDataWrapper {
        try {
            return MessageDataWrapper.parse(data)
        } catch (e: JSONException) {
            this.analytics.reportError("cannot_parse_xiva_data", e)
            return MessageDataWrapper(null, SystemClock.elapsedRealtime(), SystemClock.uptimeMillis())
        }
    }

    fun retrieveXivaData(data: RawPushData): MessageDataWrapper {
        val xivaData = data.getXivaData()
        return if (xivaData == null) {
            Log.i("PushXivaDataRetriever", "not_xiva_push_received")
            MessageDataWrapper(null, SystemClock.elapsedRealtime(), SystemClock.uptimeMillis())
        } else {
            val result = this.parseXivaData(xivaData)
            // A parsed push without a transit_id is logged as a parse error but is still returned.
            if (result.getTransitId() == null) {
                this.analytics.logEventWithOneParam("xiva_push_parse_error", "reason", "No 'transit_id' in Xiva data")
            } else {
                this.analytics.logEventWithOneParam("xiva_push_received", "transit_id", result.getTransitId())
            }
            result
        }
    }

    companion object
}

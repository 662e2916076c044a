/*
 * Sends access-level analytics events through AppAnalytics. logAccessLevels reports on every call.
 * logGraphqlFlags remembers the last pair it sent and stays quiet when the same pair comes in
 * again.
 */
package com.lanvivan.feature.subscription.impl.domain.usecase

import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.feature.subscription.api.domain.model.access.AccessLevels

import org.json.JSONObject

import javax.inject.Inject

class AccessLevelsAnalytics @Inject constructor(private val analytics: AppAnalytics) {

    /**
     * Last reported values; null until the first logGraphqlFlags call, so that first call always
     * reports.
     */
    private var flagEnabled: Boolean? = null
    private var v2LevelsNotNull: Boolean? = null

    private fun toJson(levels: AccessLevels) =
        JSONObject().apply {
            levels.expirationDates.forEach {
                put("level", it.level)
                put("expiresAt", it.expiresAt)
            }
        }

    /**
     * A null level set is sent as a null map value rather than being left out.
     */
    fun logAccessLevels(isFlagEnabled: Boolean, levels: AccessLevels?, levelsV2: AccessLevels?) {
        analytics.trackEventWithMap(
            "accessLevels/cache",
            mapOf(
                "isFlagEnabled" to isFlagEnabled,
                "v1Levels" to levels?.let { toJson(it) },
                "v2Levels" to levelsV2?.let { toJson(it) }
            )
        )
    }

    @Synchronized
    fun logGraphqlFlags(isFlagEnabled: Boolean, isV2LevelsNotNull: Boolean) {
        // Deduplicates on the pair: calls of (true,false), (true,false), (false,false) send two
        // events. @Synchronized keeps the check and the update atomic across threads.
        if (this.v2LevelsNotNull == isV2LevelsNotNull && this.flagEnabled == isFlagEnabled) {
            return
        }
        this.v2LevelsNotNull = isV2LevelsNotNull
        this.flagEnabled = isFlagEnabled
        analytics.trackEventWithMap(
            "accessLevels/isUsingGraphql",
            mapOf(
                "isFlagEnabled" to isFlagEnabled,
                "isV2LevelsNotNull" to isV2LevelsNotNull
            )
        )
    }
}

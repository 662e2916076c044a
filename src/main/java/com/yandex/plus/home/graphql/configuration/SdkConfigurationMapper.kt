/*
 * Turns a GraphQL configuration response, which is a list of key/value settings, into an
 * SdkConfiguration. It looks up a fixed set of keys and converts each string value to the type of
 * its field. A missing key, or a value that fails conversion, leaves that field null instead of
 * failing the whole mapping. Domain and host lists arrive as JSON string arrays and go through
 * parseStringSet, which decodes them with the injected Gson.
 */
package com.yandex.plus.home.graphql.configuration

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.yandex.plus.core.data.configuration.SdkConfiguration
import com.yandex.plus.core.graphql.SdkConfigurationQuery

internal class SdkConfigurationMapper(
    private val gson: Gson
) {
    /**
     * Any Throwable from Gson, such as one from malformed JSON, yields null. Elements are trimmed
     * before the set is built, so [" a.com", "a.com "] becomes {"a.com"}.
     */
    private fun parseStringSet(json: String): Set<String>? {
        return try {
            gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
        } catch (e: Throwable) {
            null
        }?.map { it.trim() }?.toSet()
    }

    fun mapConfiguration(data: SdkConfigurationQuery.Data): SdkConfiguration {
        // associate keeps the last pair for a repeated key, so a later duplicate setting overrides
        // an earlier one.
        val keyValueMap = data.configuration.settings.associate {
            val pair = it.fragments.keyValue
            pair.key to pair.value
        }

        return keyValueMap.run {
            // toIntOrNull gives null for "1.5" or for a number beyond Int range. toBoolean is true
            // only for "true" in any letter case, so "1" maps to false rather than null.
            SdkConfiguration(
                plusHomeBaseUrl = keyValueMap[PLUS_HOME_BASE_URL]?.trim(),
                readyJsMessageTimeoutMillis = keyValueMap[READY_JS_MESSAGE_TIMEOUT_MILLIS]?.toIntOrNull(),
                animationDurationMillis = keyValueMap[ANIMATION_DURATION_MILLIS]?.toIntOrNull(),
                hostsForOpenInSystem = keyValueMap[HOSTS_FOR_OPEN_IN_SYSTEM]?.let { parseStringSet(it) },
                allowedDomains = keyValueMap[ALLOWED_DOMAINS]?.let { parseStringSet(it) },
                jsBridgeAllowedDomains = keyValueMap[JS_BRIDGE_ALLOWED_DOMAINS]?.let { parseStringSet(it) },
                forbiddenDomains = keyValueMap[FORBIDDEN_DOMAINS]?.let { parseStringSet(it) },
                hideThresholdAndroid = keyValueMap[HIDE_THRESHOLD_ANDROID]?.toIntOrNull(),
                downwardScrollFrictionAndroid = keyValueMap[DOWNWARD_SCROLL_FRICTION_ANDROID]?.toIntOrNull(),
                isPanelDiagnosticEnabled = keyValueMap[IS_PANEL_DIAGNOSTIC_ENABLED]?.toBoolean(),
                isBadgeDiagnosticEnabled = keyValueMap[IS_BADGE_DIAGNOSTIC_ENABLED]?.toBoolean()
            )
        }
    }

    /**
     * Keys are matched exactly, case included, against the setting names in the response.
     */
    private companion object {
        private const val PLUS_HOME_BASE_URL = "plusHomeBaseUrl"
        private const val READY_JS_MESSAGE_TIMEOUT_MILLIS = "readyJsMessageTimeoutMillis"
        private const val ANIMATION_DURATION_MILLIS = "animationDurationMillis"
        private const val HOSTS_FOR_OPEN_IN_SYSTEM = "hostsForOpenInSystem"
        private const val ALLOWED_DOMAINS = "allowedDomains"
        private const val JS_BRIDGE_ALLOWED_DOMAINS = "jsBridgeAllowedDomains"
        private const val FORBIDDEN_DOMAINS = "forbiddenDomains"
        private const val HIDE_THRESHOLD_ANDROID = "hideThresholdAndroid"
        private const val DOWNWARD_SCROLL_FRICTION_ANDROID = "downwardScrollFrictionAndroid"
        private const val IS_PANEL_DIAGNOSTIC_ENABLED = "isPanelDiagnosticEnabled"
        private const val IS_BADGE_DIAGNOSTIC_ENABLED = "isBadgeDiagnosticEnabled"
    }
}

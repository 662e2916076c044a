/*
 * Declares the test overrides as preference-backed properties: nullable strings default to null,
 * the endpoint to PROD and the whitelist flag to false.
 */
package com.lanvivan.core.test

import androidx.annotation.Keep
import com.lanvivan.core.storage.preferences.base.AbstractPreferences
import com.lanvivan.core.storage.preferences.base.AbstractPreferences.NullableSharedPreferenceDelegate
import com.lanvivan.core.storage.preferences.base.AbstractPreferences.SharedPreferenceDelegate
import com.lanvivan.core.test.enpoint.Endpoint

/**
 * Developer overrides kept in the "lanvivan_test_preferences" file. TestHacks only exposes them on
 * debug or internal builds.
 */
@Keep
class TestPreferences : AbstractPreferences("lanvivan_test_preferences") {
    var token: String? by NullableSharedPreferenceDelegate(null, String::class)
    var simMccMnc: String? by NullableSharedPreferenceDelegate(null, String::class)
    var endpoint: Endpoint by SharedPreferenceDelegate(default = Endpoint.PROD)
    /**
     * This is the value TestHacks.buildAuthHeader wraps into the auth header. When it is null, no
     * header is built.
     */
    var crowdTestCookie: String? by NullableSharedPreferenceDelegate(null, String::class)
    /**
     * Read through TestHacks.isWhiteListIgnoreEnabled, which also reports false on builds without
     * these preferences.
     */
    var isGraphqlWhiteListIgnoreEnabled: Boolean by SharedPreferenceDelegate(default = false)
}

/*
 * Exposes developer test overrides. The TestPreferences store is created only on debug or internal
 * builds. Every getter falls back to production behaviour when it is absent.
 */
package com.lanvivan.core.test

import app.version.AppBuildInfo
import com.lanvivan.common.logger.Logger
import app.version.AppBuildConfig
import com.lanvivan.core.test.enpoint.Endpoint

/** An internal build is one with the test features on. */
private val AppBuildConfig.isInternalBuild: Boolean get() = isTestEnabled()

object TestHacks {
    private val lazyPreferences: TestPreferences by lazy { createPreferences() }

    // Evaluated once, when the object initializes. On other builds lazyPreferences is never
    // touched, so createPreferences never runs.
    val preferences: TestPreferences? = if (AppBuildInfo.buildInfo.isDebugBuild || AppBuildInfo.buildInfo.isInternalBuild) {
        lazyPreferences
    } else {
        null
    }

    var cookieOverride: String? = null

    /** The offer id the test screen shows; kept in memory only, null until one is set. */
    var offerId: String? = null

    private fun createPreferences(): TestPreferences {
        // Throws IllegalArgumentException if reached on a build that is neither debug nor
        // internal.
        require(AppBuildInfo.buildInfo.isDebugBuild || AppBuildInfo.buildInfo.isInternalBuild) {
            Logger.w("TestHacks") { "why lazyPreferences is initiated on release build???" }
        }
        return TestPreferences()
    }

    // Yields "webauth_oauth_token=" followed by the cookie, or null when preferences are absent or
    // no cookie is set.
    fun buildAuthHeader(): String? {
        return preferences
            ?.crowdTestCookie
            ?.let { String.format("webauth_oauth_token=%1\$s", it) }
    }

    val endpoint: Endpoint
        get() {
            // Absent preferences mean PROD.
            return preferences?.endpoint ?: Endpoint.PROD
        }

    val graphqlUrl: String
        get() {
            return endpoint.graphQl
        }

    val isWhiteListIgnoreEnabled: Boolean
        get() {
            // Null here means the preferences are absent, and that case reads as false.
            val isGraphqlWhiteListIgnoreEnabled = preferences?.isGraphqlWhiteListIgnoreEnabled
            if (isGraphqlWhiteListIgnoreEnabled != null) {
                return isGraphqlWhiteListIgnoreEnabled
            }
            return false
        }

    val isNonProdEndpoint: Boolean
        get() {
            return endpoint != Endpoint.PROD
        }
}

/*
 * Holds developer overrides in the preferences store lanvivan_test_preferences: an auth token, a
 * SIM operator code, the backend Endpoint, a crowd-test cookie and two switches. Each property
 * reads and writes through a delegate from BasePreferences.
 */
package com.lanvivan.common.android.test

import androidx.annotation.Keep
import com.lanvivan.common.android.Endpoint
import com.lanvivan.common.android.preferences.BasePreferences

@Keep
class TestPreferences : BasePreferences("lanvivan_test_preferences") {

    private val tokenDelegate = StringDelegate(null)
    private val simMccMncDelegate = StringDelegate(null)
    private val endpointDelegate = ObjectDelegate(null, Endpoint.PROD)
    private val crowdTestCookieDelegate = StringDelegate(null)
    private val isGraphqlWhiteListIgnoreEnabledDelegate = ObjectDelegate(null, false)
    /**
     * FeatureFlags.redesignEnabled is read once, when this object is built, so later changes to it
     * do not reach this delegate.
     */
    private val isRedesignEnabledDelegate = ObjectDelegate(null, FeatureFlags.redesignEnabled)

    var token: String? by tokenDelegate
    var simMccMnc: String? by simMccMncDelegate
    var endpoint: Endpoint by endpointDelegate
    var crowdTestCookie: String? by crowdTestCookieDelegate
    var isGraphqlWhiteListIgnoreEnabled: Boolean by isGraphqlWhiteListIgnoreEnabledDelegate
    var isRedesignEnabled: Boolean by isRedesignEnabledDelegate
    /**
     * Declared after the delegates, so isRedesignEnabledDelegate is already initialised when
     * observePref runs during construction.
     */
    val isRedesignEnabledFlow = ::isRedesignEnabled.observePref()
}

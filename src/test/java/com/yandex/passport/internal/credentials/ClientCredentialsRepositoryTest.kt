/*
 * Builds `PassportPropertiesImpl` with only the master-credentials map varied, then asks
 * `ClientCredentialsRepository` for credentials by library `Environment` or by a bare `IntValue`.
 * The tests check that host-supplied credentials replace the built-in ones for their own
 * environment alone. They also check how many distinct built-in ids there are, that RC uses
 * production's, and that an unknown number falls back to production's.
 */
package com.yandex.passport.internal.credentials

import com.yandex.passport.api.IntValue
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.api.PassportCredentials
import com.yandex.passport.common.core.Environment
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.network.UrlOverride
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** Which master client credentials a request of an environment is signed with. */
class ClientCredentialsRepositoryTest {

    /**
     * Apart from `masterCredentialsMap`, every property is empty, null or false, so credentials
     * can come only from that map or from the built-in defaults.
     */
    private fun properties(masterCredentials: Map<IntValue, PassportCredentials>) = PassportPropertiesImpl(
        credentialsMap = emptyMap(), masterCredentialsMap = masterCredentials, applicationPackageName = null,
        applicationVersion = null, applicationVersionCode = null, applicationClid = null, deviceGeoLocation = null,
        deviceGeoLocations = emptyList(), productLocation = emptyList(), okHttpClientBuilder = OkHttpClient.Builder(),
        legalRulesUrl = null, legalConfidentialUrl = null, pushTokenProvider = null,
        pushTokenProviders = emptyList(), isAccountSharingEnabled = null, defaultLoginProperties = null,
        loggingDelegate = null, assertionDelegate = null, preferredLocale = null, urlOverride = UrlOverride(emptyMap()),
        locationsUrlOverride = emptyMap(), twoFactorOtpProvider = null, origin = null, isSaveOnlyLocal = false,
        isSupportWebAuthN = false, isWhiteLabel = false, additionalMetricParams = emptyMap(),
        vpnBlockerAdditionalParams = emptyMap(),
    )

    @Test
    fun theHostsMasterCredentialsWinOverTheBuiltInOnesOfTheirEnvironmentOnly() {
        // The id and secret passed to `from` are expected back unchanged as `encryptedId` and
        // `encryptedSecret`.
        val host = PassportCredentials.from("host-id", "host-secret")
        val repository = ClientCredentialsRepository(properties(mapOf(KPassportEnvironment.TESTING to host)))
        val builtIn = ClientCredentialsRepository(properties(emptyMap()))

        val testing = repository.findForEnvironment(Environment.TESTING)
        assertEquals("host-id" to "host-secret", testing.encryptedId to testing.encryptedSecret)
        // Looking up by a bare `IntValue` of 3 reaches the host's credentials, which are keyed by
        // `KPassportEnvironment.TESTING`, so the map is matched by number.
        assertEquals("host-id", repository.findForPassportEnvironment(IntValue.FACTORY.of(3)).encryptedId)
        // The host map has no production entry, so production gets the same credentials as a
        // repository with no host map at all.
        assertEquals(builtIn.findForEnvironment(Environment.PRODUCTION), repository.findForEnvironment(Environment.PRODUCTION))
        // Without the host map, testing falls back to a built-in id, not the host's.
        assertNotEquals("host-id", builtIn.findForEnvironment(Environment.TESTING).encryptedId)
    }

    @Test
    fun eachEnvironmentHasItsOwnBuiltInCredentialsAndRcSharesProductions() {
        val repository = ClientCredentialsRepository(properties(emptyMap()))
        // Maps every library environment to the id it resolves to.
        val ids = Environment.entries.associateWith { repository.findForEnvironment(it).encryptedId }
        assertEquals(ids[Environment.PRODUCTION], ids[Environment.RC])
        // With RC sharing production's id, the ids across all entries come to four distinct
        // values, so a new environment without its own credentials would change this count.
        assertEquals(4, ids.values.toSet().size)
        // An environment number the library doesn't know is production.
        assertEquals(ids[Environment.PRODUCTION], repository.findForPassportEnvironment(IntValue.FACTORY.of(99)).encryptedId)
    }
}

/*
 * Wires a `DatabaseHelper` over the Robolectric application context with real encrypt and decrypt
 * use cases, flags and a silent reporter. The test stores one client token for an account and
 * client, finds it by that pair and by the account alone, then deletes it by its value. After the
 * delete, both lookups must return null.
 */
package com.yandex.passport.internal.database

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.LocaleInfo
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlagResolver
import com.yandex.passport.internal.flags.experiments.ExperimentFlags
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage
import com.yandex.passport.internal.helper.JsonFieldHelper
import com.yandex.passport.internal.network.UrlOverride
import com.yandex.passport.internal.network.mappers.PassportResponseMapper
import com.yandex.passport.internal.network.mappers.ResponseMapper
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.report.CommonParamsProvider
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.EventReporter2
import com.yandex.passport.internal.report.ReportError
import com.yandex.passport.internal.report.reporters.ExceptionReporter
import com.yandex.passport.internal.usecase.DecryptStringUseCase
import com.yandex.passport.internal.usecase.EncryptUseCase
import com.yandex.passport.internal.usecase.SecretKeyManager
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The sign-in library's SQLite storage: client tokens per account and client. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DatabaseHelperTest {

    /**
     * Each call builds a new helper. The encrypt and decrypt use cases share one key manager, and
     * one flag resolver is used by the flags, both use cases and the helper itself.
     */
    private fun helper(): DatabaseHelper {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val resolver = ExperimentAwareFlagResolver(
            FeatureFlagResolver(),
            ExperimentsHolder(ExperimentsHolder.create(context)),
            ExperimentFlags(context),
            ExperimentsStorage(ExperimentsStorage.getPreferences(context))
        )
        val features = FeatureFlags(resolver)
        val properties = PassportPropertiesImpl(
            credentialsMap = emptyMap(), masterCredentialsMap = emptyMap(), applicationPackageName = null,
            applicationVersion = null, applicationVersionCode = null, applicationClid = null, deviceGeoLocation = null,
            deviceGeoLocations = emptyList(), productLocation = emptyList(), okHttpClientBuilder = OkHttpClient.Builder(),
            legalRulesUrl = null, legalConfidentialUrl = null, pushTokenProvider = null, pushTokenProviders = emptyList(),
            isAccountSharingEnabled = null, defaultLoginProperties = null, loggingDelegate = null, assertionDelegate = null,
            preferredLocale = null, urlOverride = UrlOverride(emptyMap()), locationsUrlOverride = emptyMap(),
            twoFactorOtpProvider = null, origin = null, isSaveOnlyLocal = false, isSupportWebAuthN = false,
            isWhiteLabel = false, additionalMetricParams = emptyMap(), vpnBlockerAdditionalParams = emptyMap(),
        )
        // Every report goes nowhere, as no test here checks reporting.
        val sink = object : EventReporter2 {
            override fun reportDiagnostic(str: String, map: Map<String, String>) = Unit
            override fun reportEvent(str: String, map: Map<String, String>) = Unit
            override fun reportEntry(reportError: ReportError) = Unit
        }
        val reporter = EventReporter(sink, CommonParamsProvider(LocaleInfo(context, JsonFieldHelper(properties)), properties), features)
        val exceptionReporter = ExceptionReporter(reporter, features)
        val keys = SecretKeyManager(exceptionReporter)
        // Unlike the other database setups in these tests, the mapper here uses the default
        // `Json`, without `ignoreUnknownKeys`.
        return DatabaseHelper(
            context,
            EncryptUseCase(keys, resolver, exceptionReporter),
            DecryptStringUseCase(keys, exceptionReporter, resolver),
            ResponseMapper(PassportResponseMapper(Json)),
            resolver
        )
    }

    @Test
    fun clientTokenIsFoundByAccountAndClientUntilDroppedByValue() {
        val helper = helper()
        // A production uid; the token is stored and looked up under this uid.
        val uid = Uid(Environment.PRODUCTION, 1001L)

        helper.putClientToken(uid, ClientToken("token-1", "client-a"))

        // The DAO finds the token only by the pair of uid and client id it was stored under.
        assertEquals(ClientToken("token-1", "client-a"), helper.clientTokenDao().findClientToken(uid, "client-a"))
        // The same uid with another client id gives null, so the client id is part of the key.
        assertNull(helper.clientTokenDao().findClientToken(uid, "client-b"))
        // Looking up by uid alone returns just the token's value string.
        assertEquals("token-1", helper.getClientTokenValue(uid))

        // Deleting needs only the token value, not the uid or client id.
        helper.deleteClientTokenByValue("token-1")

        assertNull(helper.clientTokenDao().findClientToken(uid, "client-a"))
        // The delete removes the row for both the pair lookup and the uid-only lookup.
        assertNull(helper.getClientTokenValue(uid))
    }
}

/*
 * Puts a signed-in account in `AccountManager`, stores a client token for it in an encrypted
 * `DatabaseHelper`, and turns its push subscription on. It then drops the token through
 * `AccountDroppingInteractor.dropByClientToken`. Afterwards the token row must be gone and the
 * owner unsubscribed. Exactly one analytics event, the client-token drop with the owner's uid,
 * must have been recorded. Two `EventReporter` types take part: the report package's one, imported
 * as `ReportEventReporter` and used only to wire the database, and the analytics one whose events
 * are checked.
 */
package com.yandex.passport.internal.core.tokens

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.AccountTypes
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountManagerHelper
import com.yandex.passport.internal.core.accounts.AccountRecord
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.database.SqlSubscriptionDao
import com.yandex.passport.internal.LocaleInfo
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.helper.JsonFieldHelper
import com.yandex.passport.internal.network.UrlOverride
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.report.CommonParamsProvider
import com.yandex.passport.internal.report.EventReporter2
import com.yandex.passport.internal.report.ReportError
import com.yandex.passport.internal.report.EventReporter as ReportEventReporter
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlagResolver
import com.yandex.passport.internal.flags.experiments.ExperimentFlags
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage
import com.yandex.passport.internal.network.mappers.PassportResponseMapper
import com.yandex.passport.internal.network.mappers.ResponseMapper
import com.yandex.passport.internal.push.PushService
import com.yandex.passport.internal.push.PushSubscriber
import com.yandex.passport.internal.report.reporters.ExceptionReporter
import com.yandex.passport.internal.usecase.DecryptStringUseCase
import com.yandex.passport.internal.usecase.EncryptUseCase
import com.yandex.passport.internal.usecase.SecretKeyManager
import io.appmetrica.analytics.IReporterYandex
import io.appmetrica.analytics.RtmErrorEvent
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Dropping a client token the server rejected: the token row goes, the owner's push is turned off, the drop is reported. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AccountDroppingInteractorTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * One mapper serves both the database and the interactor's `AccountsRetriever`.
     */
    private val mapper = ResponseMapper(PassportResponseMapper(Json { ignoreUnknownKeys = true }))
    /**
     * Filled by `RecordingReporter` with each analytics event's name and attributes, in order.
     */
    private val events = mutableListOf<Pair<String, Map<String, Any>>>()

    /**
     * Builds the database stack: an experiment-aware flag resolver, properties with every option
     * empty, a silent report sink, and an `ExceptionReporter`. Its `SecretKeyManager` feeds both
     * the encrypt and the decrypt use case, which go into the `DatabaseHelper` together with the
     * mapper and resolver.
     */
    private fun database(): DatabaseHelper {
        val resolver = ExperimentAwareFlagResolver(
            FeatureFlagResolver(),
            ExperimentsHolder(ExperimentsHolder.create(context)),
            ExperimentFlags(context),
            ExperimentsStorage(ExperimentsStorage.getPreferences(context))
        )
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
        // Report-package events are discarded here; the test asserts only on the analytics events
        // gathered by `RecordingReporter`.
        val sink = object : EventReporter2 {
            override fun reportDiagnostic(str: String, map: Map<String, String>) = Unit
            override fun reportEvent(str: String, map: Map<String, String>) = Unit
            override fun reportEntry(reportError: ReportError) = Unit
        }
        val features = FeatureFlags(resolver)
        val reporter = ReportEventReporter(sink, CommonParamsProvider(LocaleInfo(context, JsonFieldHelper(properties)), properties), features)
        val exceptionReporter = ExceptionReporter(reporter, features)
        // The same key manager instance is given to `EncryptUseCase` and `DecryptStringUseCase`,
        // so tokens written by the helper are read back with the same keys.
        val keys = SecretKeyManager(exceptionReporter)
        return DatabaseHelper(
            context,
            EncryptUseCase(keys, resolver, exceptionReporter),
            DecryptStringUseCase(keys, exceptionReporter, resolver),
            mapper,
            resolver
        )
    }

    @Test
    fun droppedTokenIsDeletedAndItsOwnerUnsubscribed() {
        // The account with uid 42 is stored so the retriever handed to the interactor has an owner
        // for the token.
        AccountManager.get(context).addAccountExplicitly(
            Account("Reader", AccountTypes.getType()), "master-token",
            Bundle().apply {
                putString("uid", "1:42")
                putString("user_info_body", """{"uid":42,"display_name":"Reader","primary_alias_type":1}""")
                putString("user_info_meta", """{"etag":"e1","retrieval_time":1000}""")
                putString("stash_body", "{}")
            }
        )
        val uid = Uid(Environment.from(1), 42)
        val database = database()
        // The token value "token-1" is what the drop below is keyed on; the client id "client-a"
        // plays no part in it.
        database.putClientToken(uid, ClientToken("token-1", "client-a"))
        // The subscriber and `PushService` each get their own `SqlSubscriptionDao`, but both read
        // and write the same database.
        val subscriber = PushSubscriber(SqlSubscriptionDao(database))
        // The subscription starts on, so finding it off afterwards shows the drop turned it off.
        subscriber.setSubscribed(uid, enabled = true)
        // Analytics events pass from this reporter through `AnalyticsReporter` into
        // `RecordingReporter`, which fills `events`.
        val reporter = EventReporter(AnalyticsReporter(RecordingReporter(events)))
        val interactor = AccountDroppingInteractor(
            database,
            AccountsRetriever(AccountRecord(AccountManagerHelper(AccountManager.get(context)), mapper)),
            ClientTokenDroppingInteractor(database, reporter, subscriber, PushService(SqlSubscriptionDao(database)))
        )

        // Only the token value is given. The uid whose token row and subscription change must be
        // worked out from the stored token.
        interactor.dropByClientToken("token-1")

        assertNull(database.getClientTokenValue(uid))
        assertFalse(subscriber.isSubscribed(uid))
        // The whole list is compared, so any other analytics event would fail the test. The uid
        // attribute is the uid's numeric value as the string "42", with no environment prefix.
        assertEquals(
            listOf(AnalyticsEvents.Account.Events.clientTokenDropped().eventName to mapOf<String, Any>("uid" to "42")),
            events
        )
    }

    /**
     * A recording `IReporterYandex` that appends each `reportEvent` to the given list and ignores
     * every other call.
     */
    private class RecordingReporter(private val events: MutableList<Pair<String, Map<String, Any>>>) : IReporterYandex {
        override fun reportEvent(eventName: String, attributes: Map<String, Any>) {
            events += eventName to attributes
        }
        override fun reportStatboxEvent(eventName: String, attributes: Map<String, Any>) = Unit
        override fun reportError(message: String, error: Throwable) = Unit
        override fun reportUnhandledException(exception: Throwable) = Unit
        override fun reportRtmError(event: RtmErrorEvent) = Unit
        override fun putAppEnvironmentValue(key: String, value: String) = Unit
        override fun clearAppEnvironment() = Unit
    }
}

/*
 * Builds a SilentPushPerformer over a storage holding one saved silent push payload, then sends it
 * delete requests that carry a push id. Events go through a real TrackEventReporter, whose sink
 * only records event names. reporter() assembles that chain from properties, an experiment-aware
 * flag resolver and the sink, and delete() wraps a push id into the method's bundle. The test
 * checks three things after each call, in this order: the performer's Result, whether
 * storage.bundle survives, and the recorded events list.
 */
package com.yandex.passport.internal.methods.performer

import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.internal.LocaleInfo
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlagResolver
import com.yandex.passport.internal.flags.experiments.ExperimentFlags
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage
import com.yandex.passport.internal.helper.JsonFieldHelper
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.PushIdKey
import com.yandex.passport.internal.methods.PushPayloadHolderMethod
import com.yandex.passport.internal.network.UrlOverride
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.push.PushPayload
import com.yandex.passport.internal.push.PushPayloadFactory
import com.yandex.passport.internal.push.PushPayloadStorage
import com.yandex.passport.internal.report.CommonParamsProvider
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.EventReporter2
import com.yandex.passport.internal.report.ReportError
import com.yandex.passport.internal.report.reporters.TrackEventReporter
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A saved push is deleted only by its own push id, and only the deletion is reported. */
@RunWith(RobolectricTestRunner::class)
class SilentPushPerformerTest {

    /**
     * The Robolectric application context, which backs the preferences used by the flag resolver
     * and the locale info.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Event names collected by the sink. JUnit 4 makes a new test instance for each test method,
     * so the list starts empty in every test and grows across calls within one test.
     */
    private val events = mutableListOf<String>()

    private fun reporter(): TrackEventReporter {
        // Every optional property is null or empty. They are needed only because JsonFieldHelper
        // and CommonParamsProvider take the properties.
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
        // The resolver reads experiments and overrides from the context's default stores, and no
        // override is applied, so every flag keeps its default value.
        val resolver = ExperimentAwareFlagResolver(
            FeatureFlagResolver(), ExperimentsHolder(ExperimentsHolder.create(context)), ExperimentFlags(context),
            ExperimentsStorage(ExperimentsStorage.getPreferences(context))
        )
        // Diagnostics and error entries are dropped, so the events list holds only what is
        // reported through reportEvent.
        val sink = object : EventReporter2 {
            override fun reportDiagnostic(str: String, map: Map<String, String>) = Unit
            // Only the name is kept and the parameter map is ignored, so the test can count events
            // but not inspect their parameters.
            override fun reportEvent(str: String, map: Map<String, String>) { events += str }
            override fun reportEntry(reportError: ReportError) = Unit
        }
        // The same FeatureFlags resolver gates the reporter, so events that flags allow by default
        // reach the sink.
        return TrackEventReporter(
            EventReporter(sink, CommonParamsProvider(LocaleInfo(context, JsonFieldHelper(properties)), properties), FeatureFlags(resolver))
        )
    }

    /**
     * The push id is written into the bundle with PushIdKey, the same key the method reads it back
     * under.
     */
    private fun delete(pushId: String) =
        PassportMethod.DeleteSavedPushPayloadMethod(Bundle().apply { PushIdKey.INSTANCE.write(this, pushId) })

    @Test
    fun onlyTheSavedPushIdDeletesThePayload() {
        // A fresh storage whose bundle is set by hand, so the test can watch it become null.
        val storage = PushPayloadStorage()
        storage.bundle = Bundle().apply {
            // The saved payload's push id is "push-1". Only a delete carrying that id should
            // remove it.
            PushPayloadHolderMethod.INSTANCE.write(this, PushPayload(42L, "push-1", "track-1", silent = true))
        }
        // PushPayloadFactory is the part that reads the payload back out of the stored bundle for
        // comparison.
        val performer = SilentPushPerformer(PushPayloadFactory(), storage, reporter())

        // A different id is not an error. The result is success(false), the bundle stays, and
        // nothing is reported.
        assertEquals(Result.success(false), performer.perform(delete("push-2")))
        assertNotNull(storage.bundle)
        assertEquals(emptyList<String>(), events)

        // The matching id gives success(true) and clears the bundle to null.
        assertEquals(Result.success(true), performer.perform(delete("push-1")))
        assertNull(storage.bundle)
        // Exactly one event is expected, because the mismatched call before it reported none.
        assertEquals(1, events.size)
    }
}

/*
 * Wires an ExperimentAwareFlagResolver from three sources: the received-experiments preferences,
 * the local overrides and the session storage. It then reads isReportingEnabled as each source
 * changes. A received value replaces the default, an override beats the received value, and
 * syncExperimentFlags fixes the value seen at that moment, so a later change to the overrides no
 * longer shows.
 */
package com.yandex.passport.internal.flags

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.flags.experiments.ExperimentFlags
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ExperimentAwareFlagResolverTest {

    @Test
    fun overridesWinOverReceivedValuesUntilTheSessionSnapshotFixesThem() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // These are the preferences the resolver reads received values from; the test edits them
        // directly further down.
        val received = ExperimentsHolder.create(context)
        val overrides = ExperimentFlags(context)
        val resolver = ExperimentAwareFlagResolver(
            FeatureFlagResolver(),
            ExperimentsHolder(received),
            overrides,
            ExperimentsStorage(ExperimentsStorage.getPreferences(context))
        )
        val flags = FeatureFlags(resolver)

        // Nothing is received or overridden yet, so the flag reads its default, which is on.
        assertTrue(flags.isReportingEnabled())
        // commit() writes synchronously, so the very next read already sees the received "0".
        received.edit().putString("reporting_enabled", "0").commit()
        assertFalse(flags.isReportingEnabled())
        overrides.apply(mapOf("reporting_enabled" to "1"))
        assertTrue(flags.isReportingEnabled())

        resolver.syncExperimentFlags()
        // Mapping the key to null removes the override. Without the snapshot the received "0"
        // would now give false, so true here shows the synced value still holds.
        overrides.apply(mapOf("reporting_enabled" to null))
        assertTrue(flags.isReportingEnabled())
    }
}

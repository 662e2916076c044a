/*
 * Builds a SilentPushPropertiesPerformer on an ExperimentAwareFlagResolver and keeps a handle on
 * its ExperimentFlags overrides. It calls GetSilentPushConfigMethod once before and once after
 * applying overrides. The same performer instance returns different settings each time, so the
 * flags are read at call time and not at construction.
 */
package com.yandex.passport.internal.methods.performer

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlagResolver
import com.yandex.passport.internal.flags.experiments.ExperimentFlags
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.push.SilentPushProperties
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The silent-push settings come from their three flags, each read again on every call. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SilentPushPropertiesPerformerTest {

    @Test
    fun theSettingsFollowTheFlags() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Kept in a variable so the test can apply overrides after the performer is built.
        val overrides = ExperimentFlags(context)
        val performer = SilentPushPropertiesPerformer(
            ExperimentAwareFlagResolver(
                FeatureFlagResolver(),
                ExperimentsHolder(ExperimentsHolder.create(context)),
                overrides,
                ExperimentsStorage(context.getSharedPreferences("session", Context.MODE_PRIVATE)),
            )
        )

        // With no overrides, all three settings are at their defaults: interval 0 and both
        // booleans false.
        assertEquals(
            Result.success(SilentPushProperties(0, false, false)),
            performer.perform(PassportMethod.GetSilentPushConfigMethod)
        )
        // Override values are strings. "30" becomes the interval 30, and "1" turns
        // silent_push_code_in_notification on.
        overrides.apply(mapOf("silent_push_interval" to "30", "silent_push_code_in_notification" to "1"))
        // The first field follows the interval and the third follows the code-in-notification
        // flag. The middle one had no override, so it stays false.
        assertEquals(
            Result.success(SilentPushProperties(30, false, true)),
            performer.perform(PassportMethod.GetSilentPushConfigMethod)
        )
    }
}

/*
 * Checks the two ways the synthesis onboarding dialog can go away. Withdrawing it through
 * SynthesisOnboarding.dismiss hides it without calling either callback. Dismissing the shown
 * dialog itself calls onSkipClick once and never onCompleted. The main looper is idled after each
 * close so that posted work and listeners run before the counts are read.
 */
package com.lanvivan.feature.reader2.ui.onboarding

import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SynthesisOnboardingTest {

    @Test
    fun closingTheDialogSkipsItButWithdrawingItCallsNothing() {
        var completed = 0
        var skipped = 0
        // use closes the controller when the block ends, including when an assert fails.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            val activity = controller.get()

            SynthesisOnboarding.show(activity, onCompleted = { completed++ }, onSkipClick = { skipped++ })
            // The latest dialog is taken right after show, so it is the onboarding dialog.
            val first = ShadowDialog.getLatestDialog()
            assertTrue(first.isShowing)
            SynthesisOnboarding.dismiss(activity)
            ShadowLooper.idleMainLooper()
            assertFalse(first.isShowing)
            // Summing both counters checks that neither callback fired.
            assertEquals(0, completed + skipped)

            SynthesisOnboarding.show(activity, onCompleted = { completed++ }, onSkipClick = { skipped++ })
            // Calling dismiss on the dialog itself stands for the user closing it, unlike the
            // withdrawal through SynthesisOnboarding.dismiss above.
            ShadowDialog.getLatestDialog().dismiss()
            ShadowLooper.idleMainLooper()
            assertEquals(0, completed)
            assertEquals(1, skipped)
        }
    }
}

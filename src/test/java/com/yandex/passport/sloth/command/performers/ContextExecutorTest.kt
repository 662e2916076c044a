/*
 * Runs ContextExecutor against Robolectric's application context and checks through the shadow
 * Vibrator that a vibration command starts vibrating only when its two lists line up. It answers
 * Right(NullCommand) on success and Left(DefaultOutcome) otherwise.
 */
package com.yandex.passport.sloth.command.performers

import android.content.Context
import android.os.Vibrator
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.NullCommand
import com.yandex.passport.sloth.command.data.PerformVibrationData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.Either

@RunWith(RobolectricTestRunner::class)
class ContextExecutorTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Looked up from the same application context the executor is given; its shadow reports
     * whether vibration started.
     */
    private val vibrator = context.getSystemService(Vibrator::class.java)

    @Test
    fun vibratesWithThePagesWaveform() = runBlocking {
        val result = ContextExecutor(context).perform(PerformVibrationData(listOf(0, 100, 50, 100), listOf(0, 255, 0, 128)))

        assertEquals(Either.Right(NullCommand.INSTANCE), result)
        assertTrue(shadowOf(vibrator).isVibrating)
    }

    @Test
    fun waveformWithMismatchedAmplitudesIsRejected() = runBlocking {
        // Two entries in the first list against one amplitude: the lengths differ, so the command
        // is refused and nothing vibrates.
        val result = ContextExecutor(context).perform(PerformVibrationData(listOf(0, 100), listOf(255)))

        assertEquals(Either.Left(CommandError.DefaultOutcome), result)
        assertFalse(shadowOf(vibrator).isVibrating)
    }
}

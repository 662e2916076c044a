package com.yandex.passport.sloth.command.performers

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.NullCommand
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.command.data.PerformVibrationData
import result.Either
import javax.inject.Inject

/**
 * Vibrates the device with the page's waveform once (timings in ms, one amplitude per timing). A
 * device without a vibrator answers the same empty success; a waveform the platform rejects
 * (lengths that differ, an amplitude out of 0..255) or a denied vibration is the default error.
 */
internal class ContextExecutor @Inject constructor(
    private val context: Context,
) : CommandPerformer<PerformVibrationData> {

    override suspend fun perform(data: PerformVibrationData): Either<CommandError, SerializableCommand> {
        val vibrator = context.getSystemService(Vibrator::class.java)
        if (vibrator == null || !vibrator.hasVibrator()) return Either.Right(NullCommand.INSTANCE)
        return try {
            val timings = data.vibrationPattern.toLongArray()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(timings, data.vibrationAmplitude.toIntArray(), NO_REPEAT))
            } else {
                require(timings.size == data.vibrationAmplitude.size) { "timings and amplitudes differ in length" }
                @Suppress("DEPRECATION")
                vibrator.vibrate(timings, NO_REPEAT)
            }
            Either.Right(NullCommand.INSTANCE)
        } catch (e: IllegalArgumentException) {
            Either.Left(CommandError.DefaultOutcome)
        } catch (e: SecurityException) {
            Either.Left(CommandError.DefaultOutcome)
        }
    }

    private companion object {
        const val NO_REPEAT = -1
    }
}

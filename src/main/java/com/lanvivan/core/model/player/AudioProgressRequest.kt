/*
 * Carries a start position for the audio player in one of two shapes: seconds into the whole book,
 * or seconds into a one-based track. Each request is tagged with its source and is Parcelable.
 * AudioProgressRequestFactory builds a request from an AudioListeningProgress. toListeningProgress
 * turns a request back into progress, stamping the current time and a zero percent, so a round
 * trip keeps the position, track, source and document uuid but not the original time or percent.
 */
package com.lanvivan.core.model.player

import android.os.Parcelable
import app.listening.AudioListeningProgress
import com.lanvivan.data.sync.audio.AudioProgressSource
import kotlinx.parcelize.Parcelize

/**
 * A position the player is asked to start from, with the place the request came from.
 */
sealed class AudioProgressRequest : Parcelable {
    abstract val source: Source

    /**
     * Each source carries the AudioProgressSource that toListeningProgress writes into the
     * progress it builds.
     */
    enum class Source(val progressSource: AudioProgressSource) {
        AUDIO_TEXT_SYNC(AudioProgressSource.TEXT_TO_AUDIO_SYNC),
        MELDEDOR(AudioProgressSource.MELDEDOR)
    }

    /**
     * Parcelize generates the Parcelable code from the constructor properties, so any new property
     * must be a type it can write.
     */
    @Parcelize
    data class TotalBased(
        val positionSec: Int,
        override val source: Source
    ) : AudioProgressRequest()

    /**
     * trackIndex is one-based, like AudioListeningProgress.TrackBased.trackNumber.
     */
    @Parcelize
    data class TrackBased(
        val positionFromTrackBeginning: Int,
        val trackIndex: Int,
        override val source: Source,
        val documentUuid: String? = null
    ) : AudioProgressRequest()
}

object AudioProgressRequestFactory {

    /**
     * The caller supplies the source, and the progress's own timestamp and percent are dropped.
     * For example, trackSeconds 42 in trackNumber 3 gives TrackBased(42, 3, source, documentUuid).
     */
    fun create(audioListeningProgress: AudioListeningProgress, source: AudioProgressRequest.Source): AudioProgressRequest =
        when (audioListeningProgress) {
            is AudioListeningProgress.TotalBased ->
                AudioProgressRequest.TotalBased(audioListeningProgress.audioSeconds, source)
            is AudioListeningProgress.TrackBased -> AudioProgressRequest.TrackBased(
                positionFromTrackBeginning = audioListeningProgress.trackSeconds,
                trackIndex = audioListeningProgress.trackNumber,
                source = source,
                documentUuid = audioListeningProgress.documentUuid
            )
        }
}

/**
 * The request as a listening progress made now; a request carries no percent.
 */
fun AudioProgressRequest.toListeningProgress(): AudioListeningProgress {
    // Integer division turns milliseconds into whole seconds, so 5999 ms becomes 5.
    val now = System.currentTimeMillis() / 1000
    return when (this) {
        is AudioProgressRequest.TotalBased ->
            AudioListeningProgress.TotalBased(positionSec, now, AudioListeningProgress.ZERO, source.progressSource)
        is AudioProgressRequest.TrackBased -> AudioListeningProgress.TrackBased(
            positionFromTrackBeginning, trackIndex, now, AudioListeningProgress.ZERO, source.progressSource, documentUuid
        )
    }
}

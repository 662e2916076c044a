/*
 * Parcelable sealed states for playlist loading. Each subtype fixes isLoading and isFailed through
 * the base constructor, so callers can test flags instead of matching on type.
 */
package com.lanvivan.reader.book.feature.synthesis.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PlaylistLoadingState(
    val isLoading: Boolean,
    val isFailed: Boolean,
    open val error: Throwable?
) : Parcelable {

    @Parcelize
    data object LoadingForward : PlaylistLoadingState(true, false, null)

    @Parcelize
    data object LoadingBackward : PlaylistLoadingState(true, false, null)

    @Parcelize
    data object ReadyToPlay : PlaylistLoadingState(false, false, null)

    @Parcelize
    data object BookEnded : PlaylistLoadingState(false, false, null)

    /**
     * Only the two failure states set isFailed, and each carries an error that may itself be null.
     */
    @Parcelize
    data class FailedLoadingForward(override val error: Throwable?) : PlaylistLoadingState(false, true, error)

    @Parcelize
    data class FailedLoadingBackward(override val error: Throwable?) : PlaylistLoadingState(false, true, error)
}

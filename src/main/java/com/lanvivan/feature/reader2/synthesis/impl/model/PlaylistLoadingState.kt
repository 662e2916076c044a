/*
 * Models the playlist's loading status as a closed set of parcelable states, each fixing the
 * isLoading and isFailed flags and an optional error through the sealed base constructor. The four
 * object states carry no error, while the two failure states carry one and record whether loading
 * forward or backward failed.
 */
package com.lanvivan.feature.reader2.synthesis.impl.model

import android.os.Parcelable
import com.lanvivan.core.network.extension.ParcelableError
import kotlinx.parcelize.Parcelize

sealed class PlaylistLoadingState(
    val isLoading: Boolean,
    val isFailed: Boolean,
    open val error: ParcelableError?,
) : Parcelable {

    @Parcelize
    data object BookEnded : PlaylistLoadingState(
        isLoading = false,
        isFailed = false,
        error = null,
    )

    @Parcelize
    data object LoadingForward : PlaylistLoadingState(
        isLoading = true,
        isFailed = false,
        error = null,
    )

    @Parcelize
    data object LoadingBackward : PlaylistLoadingState(
        isLoading = true,
        isFailed = false,
        error = null,
    )

    @Parcelize
    data object ReadyToPlay : PlaylistLoadingState(
        isLoading = false,
        isFailed = false,
        error = null,
    )

    /**
     * Error is redeclared as an override so that it sits in the data class constructor and is
     * parcelled, and the base field receives the same value.
     */
    @Parcelize
    data class FailedLoadingForward(override val error: ParcelableError?) : PlaylistLoadingState(
        isLoading = false,
        isFailed = true,
        error = error,
    )

    @Parcelize
    data class FailedLoadingBackward(override val error: ParcelableError?) : PlaylistLoadingState(
        isLoading = false,
        isFailed = true,
        error = error,
    )
}

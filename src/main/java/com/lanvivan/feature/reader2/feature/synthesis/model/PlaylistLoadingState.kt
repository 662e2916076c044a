/*
 * Models synthesis playlist loading as a sealed set of Parcelable states, each fixing the
 * isLoading, isFailed and error values through the base constructor. Loading and failure come in
 * forward and backward pairs. ReadyToPlay and BookEnded both report neither loading nor failure,
 * so only the subtype tells them apart.
 */
package com.lanvivan.feature.reader2.feature.synthesis.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class PlaylistLoadingState(
    val isLoading: Boolean,
    val isFailed: Boolean,
    open val error: Throwable?,
) : Parcelable {

    @Parcelize
    data object ReadyToPlay : PlaylistLoadingState(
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

    /**
     * Overriding error in the constructor makes it part of this data class's equals and toString;
     * it may still be null even though isFailed is true.
     */
    @Parcelize
    data class FailedLoadingForward(override val error: Throwable?) : PlaylistLoadingState(
        isLoading = false,
        isFailed = true,
        error = error,
    )

    @Parcelize
    data object LoadingBackward : PlaylistLoadingState(
        isLoading = true,
        isFailed = false,
        error = null,
    )

    @Parcelize
    data class FailedLoadingBackward(override val error: Throwable?) : PlaylistLoadingState(
        isLoading = false,
        isFailed = true,
        error = error,
    )

    @Parcelize
    data object BookEnded : PlaylistLoadingState(
        isLoading = false,
        isFailed = false,
        error = null,
    )
}

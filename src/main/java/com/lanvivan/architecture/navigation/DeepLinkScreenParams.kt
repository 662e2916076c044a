package com.lanvivan.architecture.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A deep link to resolve into a screen. isInternal marks links the app made itself, fromKraken
 * links that came with a CRM communication; the last two say what to do when no screen matches.
 */
@Parcelize
data class DeepLinkScreenParams(
    val deepLink: String?,
    val isInternal: Boolean = false,
    val fromKraken: Boolean = false,
    val finishIfUnresolved: Boolean = false,
    val openInBrowserIfUnresolved: Boolean = false,
) : Parcelable

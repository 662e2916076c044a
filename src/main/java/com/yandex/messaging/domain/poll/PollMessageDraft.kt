package com.yandex.messaging.domain.poll

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A poll the user composed and has not sent yet: what CreatePollViewModel builds and the
 * compose listener receives.
 */
@Parcelize
data class PollMessageDraft(
    val text: String,
    val options: List<String>,
    val anonymous: Boolean,
    val multichoice: Boolean,
    val important: Boolean,
    val silent: Boolean,
) : Parcelable

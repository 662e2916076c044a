package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

/**
 * The page finishes the session with a url to open and what it is opened for.
 */
@Serializable
data class FinishWithUrlData(
    val url: String,
    val purpose: String,
)

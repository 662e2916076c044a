/*
 * Carries the target chat request and the navigation source for the poll screen, and converts them
 * to and from a Bundle.
 */
package com.yandex.messaging.ui.createpoll

import analytics.NavigationSource
import android.os.Bundle
import com.yandex.messaging.ChatRequest
import androidx.core.os.BundleCompat
import app.navigation3.ArgumentsBase

internal class CreatePollArguments(
    val chatRequest: ChatRequest,
    override val source: NavigationSource,
) : ArgumentsBase() {

    /**
     * If the chat request is missing, error throws IllegalStateException. The source is read
     * through the base class helper.
     */
    constructor(bundle: Bundle) : this(
        BundleCompat.getParcelable(bundle, "Messaging.Arguments.ChatRequest", ChatRequest::class.java)
            ?: error("missing required key Messaging.Arguments.ChatRequest"),
        ArgumentsBase.sourceFromBundle(bundle)
    )

    override val key: String
        get() = "Messaging.Arguments.Key.CreateUserPoll"

    fun toBundle(): Bundle =
        createBundle().also {
            // This writes to the same key that the Bundle constructor reads, so a toBundle result
            // can be turned back into an equal set of arguments.
            it.putParcelable("Messaging.Arguments.ChatRequest", chatRequest)
        }

    companion object
}

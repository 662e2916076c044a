/*
 * Keeps a fixed, ordered list of three handlers. The injected constructor names the chain after
 * the configuration's workspaceId.
 */
package app.sdk.handlers

import com.yandex.messaging.sdk.MessagingConfiguration
import javax.inject.Inject

internal class HandlerChain(private val name: String) {
    private val handlers: List<SdkHandler> = listOf(
        PrimaryHandler(),
        FallbackHandler(),
        DefaultHandler()
    )

    companion object {
    }

    @Inject
    constructor(configuration: MessagingConfiguration) : this(configuration.workspaceId)
}

/*
 * Handles an iframe directive by passing only its uri to the router's openUri; no other directive
 * field is read.
 */
package com.yandex.messaging.internal.view.chat

import app.navigation3.Router
import com.yandex.messaging.core.net.entities.directives.OpenIFrameDirective
import javax.inject.Inject

class OpenIFrameDirectiveHandler @Inject constructor(private val router: Router) {
    fun openIFrame(payload: OpenIFrameDirective) {
        router.openUri(payload.uri)
    }
}

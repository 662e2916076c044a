/*
 * Hands the URI from an open-URI directive to the router for navigation.
 */
package com.yandex.messaging.internal.view.chat

import com.yandex.messaging.core.net.entities.directives.OpenUriDirective
import app.navigation3.Router
import javax.inject.Inject

internal class OpenUriHandler @Inject constructor(
    private val router: Router,
) {

    fun openUri(payload: OpenUriDirective) {
        val uri = payload.uri
        router.openUri(uri)
    }
}

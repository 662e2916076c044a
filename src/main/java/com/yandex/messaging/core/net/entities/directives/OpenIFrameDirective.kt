package com.yandex.messaging.core.net.entities.directives

import android.net.Uri

/**
 * Opens a URI in an in-chat frame ("open_iframe").
 */
class OpenIFrameDirective(
    val uri: Uri,
) : Directive(NAME) {
    companion object {
        const val NAME = "open_iframe"
    }
}

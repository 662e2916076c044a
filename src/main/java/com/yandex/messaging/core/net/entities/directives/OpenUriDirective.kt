package com.yandex.messaging.core.net.entities.directives

import android.net.Uri

/**
 * Opens a URI (the directive named "open_uri").
 */
class OpenUriDirective(
    val uri: Uri,
) : Directive(NAME) {
    companion object {
        const val NAME = "open_uri"
    }
}

package com.yandex.quark.webchat

import android.net.Uri

/**
 * The uri may be null; two links with the same uri are equal.
 */
data class WebChatLink(val uri: Uri? = null)

package com.yandex.quark.webchat

import android.net.Uri

/**
 * The constructor is private and the uri may be null.
 */
class WebChatLink private constructor(val uri: Uri? = null)

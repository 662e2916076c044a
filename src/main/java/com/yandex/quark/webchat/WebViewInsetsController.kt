package com.yandex.quark.webchat

import android.view.ViewGroup
import webview3.WebViewHost

// The insets controller of a web content container; its callers only create it (no member is called).
class WebViewInsetsController(private val container: ViewGroup, private val host: WebViewHost)

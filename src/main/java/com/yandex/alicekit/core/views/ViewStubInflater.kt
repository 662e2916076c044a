package com.yandex.alicekit.core.views

/** The link previews that call it by this name use [ViewStubWrapper]. */
typealias ViewStubInflater = ViewStubWrapper

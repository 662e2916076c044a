package com.yandex.quark.utils

/**
 * A successful registration whose disposal also runs block (after disposing the value, when it is
 * a Disposable); a Failure passes through. Written from its caller (WebChatFeatureImpl).
 */
fun Outcome.onDispose(block: () -> Unit): Outcome = mapSuccess { value ->
    object : Disposable {
        override fun dispose() {
            (value as? Disposable)?.dispose()
            block()
        }
    }
}

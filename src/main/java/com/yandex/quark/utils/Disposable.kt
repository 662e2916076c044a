package com.yandex.quark.utils

/**
 * Single-method functional interface, so a lambda can implement it; EmptyDisposable does nothing.
 */
fun interface Disposable {
    fun dispose()

    companion object

    object EmptyDisposable : Disposable {
        override fun dispose() {}
    }
}

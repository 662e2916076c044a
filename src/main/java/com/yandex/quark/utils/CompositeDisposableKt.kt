package com.yandex.quark.utils

/**
 * Adds the disposable, discarding the Boolean that add returns.
 */
fun CompositeDisposable.addTo(disposable: Disposable) {
    add(disposable)
}

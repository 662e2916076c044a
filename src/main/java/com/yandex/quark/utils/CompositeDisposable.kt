package com.yandex.quark.utils

/**
 * Collects Disposables under one lock and disposes them in insertion order, then clears the list,
 * so later adds wait for a later dispose.
 */
class CompositeDisposable : Disposable {

    private val disposables = ArrayList<Disposable>()
    private val lock = Any()

    fun add(disposable: Disposable): Boolean = synchronized(lock) {
        disposables.add(disposable)
    }

    override fun dispose() = synchronized(lock) {
        disposables.forEach { it.dispose() }
        disposables.clear()
    }

}

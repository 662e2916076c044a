/*
 * Holds at most one Disposable for later release; once dispose has run, assign disposes its
 * argument at once instead of storing it, and both methods synchronize on the instance.
 */
package com.yandex.quark.utils

class AssignableDisposable : Disposable {

    private var disposable: Disposable? = null
    private var disposed = false

    @Synchronized
    fun assign(disposable: Disposable) {
        if (disposed) {
            disposable.dispose()
        } else {
            this.disposable = disposable
        }
    }

    @Synchronized
    override fun dispose() {
        disposed = true
        disposable?.dispose()
        disposable = null
    }

}

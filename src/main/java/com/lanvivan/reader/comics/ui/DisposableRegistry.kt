package com.lanvivan.reader.comics.ui

import io.reactivex.disposables.Disposable

// Disposes the stored subscriptions when they are removed or the map is cleared.
class DisposableRegistry : HashMap<PageRequest, Disposable>() {
    /**
     * Each subscription is disposed before the entries are dropped, so no stored request outlives
     * the clear.
     */
    override fun clear() {
        super.values.forEach {
            it.dispose()
        }

        super.clear()
    }

    /**
     * Only a removed entry is disposed; a missing key returns null and disposes nothing.
     */
    override fun remove(key: PageRequest): Disposable? =
        super.remove(key)?.apply { dispose() }
}

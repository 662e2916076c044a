package com.yandex.passport.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Gets the sign-in screens' view models from their owner's store, building one with the given
 * creator only when the store holds none yet, so a screen keeps its model across recreation.
 */
object ViewModelProviders {

    /** The owner's one model, stored under a single key whatever its class. */
    @JvmStatic
    fun <T : ViewModel> of(owner: ViewModelStoreOwner, creator: () -> T): T {
        @Suppress("UNCHECKED_CAST")
        return ViewModelProvider(owner, factory(creator))[ViewModelProviders::class.java.name, ViewModel::class.java] as T
    }

    /** The owner's model of [modelClass]. */
    @JvmStatic
    fun <T : ViewModel> create(owner: ViewModelStoreOwner, modelClass: Class<T>, creator: () -> T): T =
        ViewModelProvider(owner, factory(creator))[modelClass]

    private fun <T : ViewModel> factory(creator: () -> T) = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = creator() as VM
    }
}

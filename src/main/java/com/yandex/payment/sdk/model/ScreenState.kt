/*
 * Wraps a MutableLiveData that can hold any value, with a shared instance kept in the companion.
 */
package com.yandex.payment.sdk.model

import androidx.lifecycle.MutableLiveData

class ScreenState {
    private val liveData = MutableLiveData<Any?>()

    fun hasValue(): Boolean {
        // LiveData reports initialized once any value, including null, has been set.
        return liveData.isInitialized
    }

    fun setValue(value: Any?) {
        // LiveData.setValue must be called on the main thread.
        liveData.setValue(value)
    }

    companion object {
        /**
         * Each named state is its own separate ScreenState object.
         */
        val stateIdle = ScreenState()
        val stateError = ScreenState()
        val stateLoading = ScreenState()
        val stateSuccess = ScreenState()
        val stateBound = ScreenState()
        private val stateUnused = ScreenState()
        val stateCancelled = ScreenState()

        /** The shared state that results are stored in. */
        private val instance = ScreenState()

        /**
         * Always returns the same object, created when the companion is initialized.
         */
        fun getInstance(): ScreenState = instance
    }
}

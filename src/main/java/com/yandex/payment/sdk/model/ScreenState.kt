package com.yandex.payment.sdk.model

import androidx.lifecycle.K_2

class ScreenState {
    private val liveData = K_2()

    fun hasValue(): Boolean {
        return liveData.h()
    }

    fun setValue(value: Any?) {
        liveData.p(value)
    }

    /**
     * Each constant is one shared instance, so a value set on it is visible to every user of that
     * constant.
     */
    companion object {
        val stateIdle = ScreenState()
        val stateError = ScreenState()
        val stateLoading = ScreenState()
        val stateSuccess = ScreenState()
        val stateBound = ScreenState()
        private val stateUnused = ScreenState()
        val stateCancelled = ScreenState()
    }
}

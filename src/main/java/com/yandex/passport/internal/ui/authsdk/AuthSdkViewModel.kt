/*
 * Keeps three one-shot event streams and a list of error codes that can be copied out and put
 * back, so the codes can be carried elsewhere and restored.
 */
package com.yandex.passport.internal.ui.authsdk

import androidx.lifecycle.ViewModel
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.util.SingleEventLiveData

class AuthSdkViewModel : ViewModel() {
    val firstEvents = SingleEventLiveData<Any>()
    val secondEvents = SingleEventLiveData<Any>()
    val thirdEvents = SingleEventLiveData<Any>()

    private val errors = mutableListOf<Any>()

    /**
     * Only the code is kept, not the event itself.
     */
    fun addError(error: EventError) {
        errors.add(error.errorCode)
    }

    fun copyErrors(): ArrayList<Any> {
        return ArrayList(errors)
    }

    fun setErrors(list: List<Any>) {
        this.errors.clear()
        this.errors.addAll(list)
    }
}

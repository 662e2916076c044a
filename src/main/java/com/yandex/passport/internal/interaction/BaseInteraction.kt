/*
 * Shared base for interactions: it holds a loading flag that starts at false, a single-event error
 * channel, and a group of cancellation tokens that subclasses register through addCanceller, so
 * one cancel call stops them all.
 */
package com.yandex.passport.internal.interaction

import androidx.lifecycle.MutableLiveData
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.util.NotNullMutableLiveData
import com.yandex.passport.internal.ui.util.SingleEventLiveData
import com.yandex.passport.legacy.async.CancellationGroup
import com.yandex.passport.legacy.async.CancellationToken

abstract class BaseInteraction {

    private val cancellers = CancellationGroup()

    @JvmField
    val errorMessages = SingleEventLiveData<EventError>()

    @JvmField
    val isLoading: MutableLiveData<Boolean> = NotNullMutableLiveData.create(false)

    /** Keeps the running task so that [cancel] can stop it. */
    protected fun addCanceller(canceller: CancellationToken): CancellationToken {
        cancellers.add(canceller)
        return canceller
    }

    /**
     * Only cancels the registered tokens; isLoading and errorMessages keep their current values.
     */
    fun cancel() {
        cancellers.cancelAll()
    }
}

package com.yandex.passport.internal.ui.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.yandex.passport.internal.interaction.BaseInteraction
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.util.ActionDispatcher
import com.yandex.passport.internal.ui.util.SingleEventLiveData
import com.yandex.passport.legacy.async.CancellationGroup
import com.yandex.passport.legacy.async.CancellationToken
import com.yandex.passport.legacy.async.KeyedCancellations

open class BaseViewModel : ViewModel() {

    val errorEvent = SingleEventLiveData<EventError>()

    val loadingState = ActionDispatcher.createWithValue(false)

    private val cancellables =
        CancellationGroup()
    private val delayedCancellables = KeyedCancellations()
    private val interactions = mutableListOf<BaseInteraction>()
    /**
     * Counts overlapping loads so loading stays true until every started load has finished.
     */
    private var loadingCount = 0

    fun addCanceller(canceller: CancellationToken) {
        cancellables.add(canceller)
    }

    fun addDelayedCanceller(key: Int, canceller: CancellationToken) {
        delayedCancellables.put(key, canceller)
    }

    fun postError(error: EventError) {
        errorEvent.postValue(error)
    }

    fun updateLoading(loading: Boolean) {
        if (loading) {
            loadingCount++
        } else if (loadingCount > 0) {
            loadingCount--
        }

        // postValue so loading updates may come from background threads.
        loadingState.postValue(loadingCount > 0)
    }

    open fun onRestore(savedInstanceState: Bundle?) {
    }

    open fun onSaveState(outState: Bundle) {
    }

    /**
     * Cancels all tokens, including those in delayedCancellables, and every observed interaction.
     */
    override fun onCleared() {
        super.onCleared()
        cancellables.cancelAll()
        delayedCancellables.cancelAll()
        interactions.forEach {
            it.cancel()
        }
    }

    fun <T : BaseInteraction> observeInteraction(interaction: T): T {
        interactions.add(interaction)

        // Errors use value, not postValue, so this callback must run on the main thread.
        interaction.errorMessages.observeForever { errorEvent.value = it }

        // Each interaction's loading flag feeds the shared counter, so several interactions share
        // one loading state.
        interaction.isLoading.observeForever { updateLoading(it) }

        return interaction
    }
}

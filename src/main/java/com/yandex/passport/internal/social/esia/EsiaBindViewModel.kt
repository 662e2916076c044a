/*
 * Drives the ESIA binding screen: each UI callback becomes an Event sent to a StateStore, and the
 * store's InternalState is exposed as a StateFlow of its UI part. Reading or collecting that flow
 * writes the full InternalState into the SavedStateHandle under KEY_STATE, so the Factory can find
 * it when the ViewModel is recreated. The Factory either restores that state or builds a fresh one
 * from the injected bind properties and a feature flag. It then tells the store factory which of
 * the two cases applies.
 */
package com.yandex.passport.internal.social.esia

import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.report.reporters.EsiaBindingReporter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.parcelize.Parcelize
import app.flow4.GetterStateFlow
import app.state3.StateStore
import storeflow.StoreFlows
import javax.inject.Inject

class EsiaBindViewModel(
    private val store: StateStore<Event>,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    // Every read of the store state also saves it into the saved state handle.
    val state: StateFlow<State> = run {
        // GetterStateFlow takes its value from the getter and its emissions from the upstream
        // flow, so both paths project InternalState down to State.
        val stateFlow = StoreFlows.stateFlowOf(store)
        GetterStateFlow(
            getter = {
                val currentState = stateFlow.value
                savedStateHandle[KEY_STATE] = currentState

                currentState.uiState
            },
            upstream = object : Flow<State> {
                override suspend fun collect(collector: FlowCollector<State>) {
                    stateFlow.collect {
                        // The collected item is not used; the current value is read instead, so
                        // what is saved and emitted is the store state at the moment of emission.
                        val currentState = stateFlow.value
                        savedStateHandle[KEY_STATE] = currentState

                        collector.emit(currentState.uiState)
                    }
                }
            }
        )
    }

    fun onDeeplink() {
        store.accept(Event.OnDeeplink)
    }

    fun handleEsiaCallback(uri: Uri?, reporterEsiaWay: EsiaBindingReporter.EsiaWay?) {
        store.accept(Event.OnEsiaCallback(uri, reporterEsiaWay))
    }

    fun handleResultCallback(result: Uri?) {
        store.accept(Event.OnResultCallback(result))
    }

    fun onResume(reporterEsiaWay: EsiaBindingReporter.EsiaWay?) {
        store.accept(Event.OnResume)
    }

    /**
     * Releases the store together with the ViewModel.
     */
    override fun onCleared() {
        store.dispose()
    }

    /**
     * Everything persisted under KEY_STATE: the bind properties together with the UI state,
     * Parcelable so the SavedStateHandle can hold it.
     */
    @Parcelize
    data class InternalState(
        val esiaInternalBindProperties: EsiaInternalBindProperties?,
        val uiState: State,
    ) : Parcelable

    @Parcelize
    data class State(
        val result: Result? = null,
        val url: String? = null,
        val error: Throwable? = null,
        val isEsiaBindingAppToApp: Boolean,
        val isWaitingForEsiaCallback: Boolean = false,
    ) : Parcelable

    sealed interface Event {
        data object OnResume : Event

        data class OnEsiaCallback(val uri: Uri?, val way: EsiaBindingReporter.EsiaWay?) : Event

        data object OnDeeplink : Event

        data class OnResultCallback(val uri: Uri?) : Event
    }

    sealed interface Result : Parcelable {
        @Parcelize
        data class Success(val taskId: String) : Result

        @Parcelize
        data object Canceled : Result
    }

    /**
     * The cast is unchecked because this factory builds an EsiaBindViewModel whatever modelClass
     * is requested.
     */
    @Suppress("UNCHECKED_CAST")
    class Factory @Inject constructor(
        private val esiaBindStoreFactory: EsiaBindStoreFactory,
        private val esiaInternalBindProperties: EsiaInternalBindProperties?,
        private val flagRepository: ExperimentAwareFlagResolver,
    ): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            val savedStateHandle = extras.createSavedStateHandle()

            // Null on first creation. After recreation the saved state wins, so the feature flag
            // is not resolved again and isEsiaBindingAppToApp keeps its earlier value; isNewState
            // is true only when nothing was restored.
            val restoredState = savedStateHandle.get<InternalState>(KEY_STATE)
            val initialState = restoredState ?: InternalState(
                esiaInternalBindProperties = esiaInternalBindProperties,
                uiState = State(
                    isEsiaBindingAppToApp = flagRepository.resolve(FeatureFlags.ESIA_BINDING_APP_TO_APP_ENABLED),
                    isWaitingForEsiaCallback = false,
                )
            )

            return EsiaBindViewModel(
                esiaBindStoreFactory.createStore(initialState, isNewState = restoredState == null),
                savedStateHandle
            ) as T
        }
    }

    private companion object {
        private const val KEY_STATE = "KEY_STATE"
    }
}

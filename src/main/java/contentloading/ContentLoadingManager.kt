package contentloading

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

/**
 * The loading state of the reader's content. A failed load can be retried with [retry], which
 * runs the loader again.
 */
class ContentLoadingManager(private val load: () -> Unit) {

    sealed interface State {
        data object Loading : State
        data object Loaded : State
        data class Error(val error: Throwable) : State
    }

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()

    /** True once the content is loaded. */
    val readyState = state.map { it is State.Loaded }

    fun onLoading() {
        mutableState.value = State.Loading
    }

    fun onLoaded() {
        mutableState.value = State.Loaded
    }

    fun onError(error: Throwable) {
        mutableState.value = State.Error(error)
    }

    fun retry() {
        if (mutableState.value !is State.Error) return
        mutableState.value = State.Loading
        load()
    }
}

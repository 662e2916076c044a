package com.lanvivan.architecture.viewmodel

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A state view model that loads its content page by page. The subclass records through the
 * load-state delegate whether more pages remain; loadMore asks for the next one only then, and only
 * while no page is loading.
 */
abstract class LoadableStateViewModel<S : LoadableStateViewModel.ViewState, E : Any>(
    tag: String = "LoadableStateViewModel",
) : StateViewModel<S, E>(tag) {

    interface ViewState {
        val isLoading: Boolean
        val error: Throwable?
    }

    enum class SimpleLoadState { ITEMS, COMPLETED }

    private var loadState = SimpleLoadState.ITEMS

    protected fun createLoadStateDelegate(): ReadWriteProperty<Any?, SimpleLoadState> =
        object : ReadWriteProperty<Any?, SimpleLoadState> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): SimpleLoadState = loadState

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: SimpleLoadState) {
                loadState = value
            }
        }

    protected abstract fun load()

    private var refreshAction: (() -> Unit)? = null

    /** Sets what [refresh] runs: the subclass resets its pages and loads the first again. */
    protected fun setRefreshAction(action: () -> Unit) {
        refreshAction = action
    }

    /** Runs the action set by [setRefreshAction], if any. */
    fun refresh() {
        refreshAction?.invoke()
    }

    fun loadMore() {
        if (loadState == SimpleLoadState.ITEMS && !viewState.isLoading) {
            load()
        }
    }
}

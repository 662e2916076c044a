package com.lanvivan.app.base

import com.lanvivan.architecture.presenter.Presenter
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A presenter that loads its content step by step (page by page): each [load] runs the step the
 * subclass's load state names, unless a load is already running.
 */
abstract class BaseLoadablePresenter<VS : BaseLoadablePresenter.LoadableViewState, E : Presenter.ViewEvent>(
    tag: String? = null,
) : BasePresenter<VS, E>(tag) {

    interface LoadableViewState : Presenter.ViewStateSnapshot {
        val isLoading: Boolean
    }

    /** The load state of a presenter with a single paged list. */
    enum class SimpleLoadState { ITEMS, COMPLETED }

    /** Holds a presenter's load state, starting at [initial]; [completed] names the state after the last step. */
    class LoadStateProperty<T>(initial: T, @Suppress("UNUSED_PARAMETER") completed: T) : ReadWriteProperty<Any?, T> {
        private var value: T = initial

        override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            this.value = value
        }
    }

    protected fun simpleLoadStateDelegate(): LoadStateProperty<SimpleLoadState> =
        LoadStateProperty(SimpleLoadState.ITEMS, SimpleLoadState.COMPLETED)

    protected abstract fun loadInternal()

    fun load() {
        if (viewStateSnapshotIfExists()?.isLoading == true) return
        loadInternal()
    }
}

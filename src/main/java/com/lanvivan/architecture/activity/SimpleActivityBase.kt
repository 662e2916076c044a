package com.lanvivan.architecture.activity

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lanvivan.architecture.viewmodel.StateViewModel
import kotlinx.coroutines.launch

/**
 * An activity driven by one StateViewModel: while the activity is started, each state the view
 * model holds is rendered and each event it sends is handled.
 */
abstract class SimpleActivityBase<S : Any, E : Any, VM : StateViewModel<S, E>> : BaseActivity() {

    abstract val viewModel: VM

    /** The state rendered last; while a state renders, the one before it. */
    internal var lastRenderedState: S? = null
        private set

    /** The state being rendered now. */
    private var renderingState: S? = null

    abstract fun renderViewState(viewState: S)

    abstract fun handleEvent(event: E)

    /** The menus inflated into the options menu, in this order; none unless a screen names some. */
    /**
     * Runs [action] with a part of the state being rendered and that part of the state rendered
     * before (null on the first render), only when the two differ or on the first render.
     */
    protected fun <T> ifChanged(property: (S) -> T, action: (T, T?) -> Unit) {
        val state = renderingState ?: return
        val previousState = lastRenderedState
        val value = property(state)
        val previous = previousState?.let(property)
        if (previousState == null || value != previous) action(value, previous)
    }

    open val menuResIds: IntArray
        get() = IntArray(0)

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuResIds.forEach { menuInflater.inflate(it, menu) }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.stateFlow.collect {
                        renderingState = it
                        renderViewState(it)
                        lastRenderedState = it
                    }
                }
                viewModel.eventFlow.collect { handleEvent(it) }
            }
        }
    }
}

/**
 * The state the activity rendered before the one it is rendering now, null before its first
 * render or for an activity not driven by a StateViewModel.
 */
@Suppress("UNCHECKED_CAST")
fun <S : Any> lastViewState(activity: Activity): S? =
    (activity as? SimpleActivityBase<*, *, *>)?.lastRenderedState as S?

/** The state the activity rendered last, null before its first render. */
val <S : Any> SimpleActivityBase<S, *, *>.currentState: S?
    get() = lastRenderedState

/** The view model whose states the activity renders. */
val <S : Any, E : Any, VM : StateViewModel<S, E>> SimpleActivityBase<S, E, VM>.stateViewModel: VM
    get() = viewModel

/** The view model of an activity driven by a StateViewModel, typed by its state. */
@Suppress("UNCHECKED_CAST")
fun <S : Any> stateViewModel(activity: Activity): StateViewModel<S, *> =
    (activity as SimpleActivityBase<*, *, *>).viewModel as StateViewModel<S, *>

package com.lanvivan.architecture.activity

import android.os.Bundle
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

    abstract fun renderViewState(viewState: S)

    abstract fun handleEvent(event: E)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.stateFlow.collect { renderViewState(it) } }
                viewModel.eventFlow.collect { handleEvent(it) }
            }
        }
    }
}

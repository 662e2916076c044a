package app.di

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lanvivan.architecture.viewmodel.StateViewModel
import kotlinx.coroutines.launch

/**
 * A fragment driven by one StateViewModel: while its view is started, each state the view model
 * holds is rendered and each event it sends is handled.
 */
abstract class ViewModelFragment<VM : StateViewModel<*, *>, VS : Any, EV : Any> : Fragment() {

    abstract val viewModel: VM

    abstract fun renderState(state: VS)

    abstract fun handleEvent(event: EV)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                @Suppress("UNCHECKED_CAST")
                launch { viewModel.stateFlow.collect { renderState(it as VS) } }
                @Suppress("UNCHECKED_CAST")
                viewModel.eventFlow.collect { handleEvent(it as EV) }
            }
        }
    }
}

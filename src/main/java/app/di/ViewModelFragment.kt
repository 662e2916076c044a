package app.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.fragment.RouterFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.lanvivan.architecture.viewmodel.StateViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.properties.ReadOnlyProperty

/**
 * A fragment driven by one StateViewModel: while its view is started, each state the view model
 * holds is rendered and each event it sends is handled.
 */
abstract class ViewModelFragment<VM : StateViewModel<*, *>, VS : Any, EV : Any> : RouterFragment() {

    abstract val viewModel: VM

    abstract fun renderState(state: VS)

    abstract fun handleEvent(event: EV)

    /** Inflates the view's binding, when the fragment declares one with [viewBinding]. */
    private var bindingInflater: ((LayoutInflater) -> ViewBinding)? = null

    /** The binding of the current view; null while the fragment has no view. */
    private var viewBindingInstance: ViewBinding? = null

    /**
     * The fragment's view comes from this binding: it is inflated in onCreateView and dropped in
     * onDestroyView, so it is read only while the view exists.
     */
    protected fun <T : ViewBinding> viewBinding(inflate: (LayoutInflater) -> T): ReadOnlyProperty<Fragment, T> {
        bindingInflater = inflate
        @Suppress("UNCHECKED_CAST")
        return ReadOnlyProperty { _, _ ->
            checkNotNull(viewBindingInstance) { "The binding is read outside the fragment's view lifetime" } as T
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = bindingInflater ?: return super.onCreateView(inflater, container, savedInstanceState)
        return inflate(inflater).also { viewBindingInstance = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBindingInstance = null
    }

    /** Collects this flow while the fragment's view is started, and stops with the view. */
    protected fun <T> Flow<T>.collectWithViewLifecycle(action: suspend (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collect { action(it) }
            }
        }
    }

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

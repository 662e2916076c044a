package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import kotlin.properties.ReadOnlyProperty

/**
 * A screen fragment over an [MviViewModel]: while the view is started it renders each state the view model
 * gives and handles each of its events. The view is the view binding given to [viewBinding], inflated in
 * onCreateView and released with the view.
 */
abstract class MviFragment<VM : MviViewModel<S, E>, S, E> : Fragment() {

    abstract val viewModel: VM

    /** The screen's name for analytics and logs. */
    abstract val screenName: String

    private var binding: ViewBinding? = null

    private var inflate: ((LayoutInflater, ViewGroup?, Boolean) -> ViewBinding)? = null

    private var renderedState: S? = null

    abstract fun render(viewState: S)

    abstract fun handleEvent(event: E)

    /** The state rendered before the one being rendered now; null before the first. */
    fun previousViewState(): S? = renderedState

    fun currentViewState(): S = viewModel.currentState

    /**
     * Must run during construction, as a property delegate, so the inflater is stored before onCreateView.
     */
    protected fun <VB : ViewBinding> viewBinding(inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB): ReadOnlyProperty<Fragment, VB> {
        this.inflate = inflate
        @Suppress("UNCHECKED_CAST")
        return ReadOnlyProperty { _, _ -> binding!! as VB }
    }

    /** The view's binding, or null while the fragment has no view. */
    protected fun bindingOrNull(): ViewBinding? = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = inflate?.invoke(inflater, container, false) ?: return super.onCreateView(inflater, container, savedInstanceState)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        renderedState = null
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.viewStates.collect { state ->
                        render(state)
                        renderedState = state
                    }
                }
                launch {
                    viewModel.events.collect { handleEvent(it) }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Closes this screen: the activity's back navigation, which pops this fragment or ends the activity. */
    fun closeScreen() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}

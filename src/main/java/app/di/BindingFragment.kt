package app.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ui.fragment.RouterFragment
import kotlin.properties.ReadOnlyProperty

/**
 * A fragment whose view is a view binding: the binding given to [viewBinding] is inflated in
 * onCreateView and released with the view.
 */
abstract class BindingFragment : RouterFragment() {

    private var binding: ViewBinding? = null

    private var inflate: ((LayoutInflater, ViewGroup?, Boolean) -> ViewBinding)? = null

    /**
     * Must run during construction, as a property delegate, so the inflater is stored before
     * onCreateView. Reading the property while the fragment has no view throws.
     */
    protected fun <VB : ViewBinding> viewBinding(inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB): ReadOnlyProperty<Fragment, VB> {
        this.inflate = inflate
        @Suppress("UNCHECKED_CAST")
        return ReadOnlyProperty { _, _ -> binding!! as VB }
    }

    /** The binding while the fragment has a view, else null. */
    protected val nullableBinding: ViewBinding?
        get() = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = inflate?.invoke(inflater, container, false) ?: return super.onCreateView(inflater, container, savedInstanceState)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no destroyed view hierarchy alive.
        binding = null
    }
}

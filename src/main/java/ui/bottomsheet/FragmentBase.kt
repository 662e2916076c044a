/*
 * Gives bottom sheet fragments an optional view binding. A subclass registers an inflate lambda
 * through viewBinding, onCreateView inflates the binding and stores it, and onDestroyView clears
 * it. Without a lambda, layoutResId is inflated instead.
 */
package ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.properties.ReadOnlyProperty

internal abstract class FragmentBase() : BottomSheetDialogFragment() {

    private var binding: ViewBinding? = null

    private var inflate: ((LayoutInflater, ViewGroup?, Boolean) -> ViewBinding)? = null

    protected open val layoutResId: Int? = null

    /**
     * Must run before onCreateView, for example as a property delegate initializer. A later call
     * replaces the stored lambda. Reading the delegate before onCreateView or after onDestroyView
     * throws at binding!!.
     */
    protected fun <VB : ViewBinding> viewBinding(inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB): ReadOnlyProperty<BottomSheetDialogFragment, VB> {
        this.inflate = inflate
        return ReadOnlyProperty { _, _ ->
            @Suppress("UNCHECKED_CAST")
            binding!! as VB
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = inflate?.invoke(inflater, container, false)
        this.binding = binding
        // If no binding lambda and no layoutResId are set, this returns no view.
        return binding?.root ?: layoutResId?.let {
            inflater.inflate(it, container, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding on to the destroyed view hierarchy.
        binding = null
    }

}

/*
 * Shows a debug screen as a transparent bottom sheet stretched to full height, with its screens
 * hosted in a child fragment container. Its DebugComponent is resolved by searching parent
 * component holders for a DebugDependency, and it is exposed again as this fragment's own
 * dependencies. On each view creation the view model is asked to open the debug router, and it
 * does so only once. The component's router is attached to the local executor from onResume until
 * onPause.
 */
package app.debug.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import app.debug.DebugDependency
import app.debug.di.DebugComponent
import app.debug.di.DebugComponentImpl
import app.navigation10.FragmentCommandExecutor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.yandex.plus.di.ComponentHolder
import com.yandex.plus.di.DependencyHolder
import com.yandex.plus.di.findComponentHolders
import com.yandex.plus.di.fragmentViewModelProperty
import com.yandex.plus.pay.ui.core.debug.R
import java.util.NoSuchElementException

internal class DebugDialogFragment : BottomSheetDialogFragment(), ComponentHolder {

    /**
     * Created on first use in onResume, after attachment, when childFragmentManager is available;
     * it is bound to debug_fragment_container inside this fragment's layout.
     */
    private val router: FragmentCommandExecutor by lazy {
        FragmentCommandExecutor(
            fragment = this,
            containerId = R.id.debug_fragment_container,
            fragmentManager = childFragmentManager
        )
    }

    private val component: DebugComponent by fragmentViewModelProperty {
        // Takes the debug dependencies from the first parent holder that provides them
        val holders = findComponentHolders()
        for (holder in holders) {
            val dependencies = holder.dependencies
            if (dependencies is DebugDependency) {
                return@fragmentViewModelProperty DebugComponentImpl(dependencies)
            }
        }
        // Reached only when no holder matched, including when the holder list is empty; the
        // message names the holders that were searched.
        throw NoSuchElementException("Dependencies ${DebugDependency::class.java} do not exist in $holders!")
    }

    /**
     * The factory comes from the component, so the first access of viewModel also runs the holder
     * search above and can throw.
     */
    private val viewModel: DebugViewModel by viewModels { component.viewModelFactory() }

    /**
     * Reading this also resolves the component, so it fails the same way when no DebugDependency
     * is found.
     */
    override val dependencies: DependencyHolder
        get() = component

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.pay_sdk_fragment_debug_dialog,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs again whenever the view is recreated; the guard in DebugViewModel keeps the router
        // from opening a second time while that view model lives.
        viewModel.openOnce()
    }

    /**
     * The sheet view exists only once the dialog is shown, so it is styled in the show listener;
     * if the Material sheet id is not found, nothing is changed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            (dialog as BottomSheetDialog).setOnShowListener { di ->
                val bottomSheet: View? =
                    (di as BottomSheetDialog).findViewById<FrameLayout>(
                        com.google.android.material.R.id.design_bottom_sheet
                    )
                if (bottomSheet != null) {
                    // Transparent, fully expanded sheet that skips the collapsed state
                    bottomSheet.setBackgroundColor(Color.TRANSPARENT)
                    val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
                    behavior.Z0(BottomSheetBehavior.STATE_EXPANDED)
                    behavior.Y0(true)
                    // Also sets the container's own height, so it fills the dialog rather than
                    // fitting its content.
                    expandSheet(bottomSheet)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Pairs with detach in onPause, so the shared router drives this fragment's child manager
        // only while it is resumed.
        component.router.attach(router)
    }

    override fun onPause() {
        component.router.detach()
        super.onPause()
    }

    /**
     * Changes the height in the existing layout params and reassigns them, so the view picks up
     * the new size.
     */
    private fun expandSheet(bottomSheet: View) {
        val params = bottomSheet.layoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = params
    }

    companion object
}

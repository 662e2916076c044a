/*
 * Navigates inside a parent fragment's child container, finishing the host activity when back runs
 * out of screens and sliding screens horizontally.
 */
package app.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.fragment.FragmentScreen2
import com.lanvivan.core.navigation.R

class ChildFragmentNavigator(
    private val parentFragment: Fragment,
    containerId: Int
) : BaseFragmentNavigator(
    fragmentManager = parentFragment.childFragmentManager,
    containerId = containerId,
    lifecycle = parentFragment.viewLifecycleOwner.lifecycle
) {
    override fun exit() {
        parentFragment.requireActivity().finish()
    }

    override fun setupTransaction(
        transaction: FragmentTransaction,
        screen: FragmentScreen2,
        fragment: Fragment,
    ) {
        super.setupTransaction(transaction, screen, fragment)

        // Order is enter, exit, pop enter, pop exit.
        transaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
    }
}

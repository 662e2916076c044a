package app.fragment.exception

import androidx.fragment.app.Fragment

/**
 * Exception thrown when fragment nesting has gone wrong
 *
 * Thrown when a Fragment is trying to nest another fragment via a layout
 * View instead of using a child fragment manager.
 */
internal class NestedChildFragmentException(
    fragment: Fragment,
    private val expectedParentFragment: Fragment,
    private val containerId: Int
) : FragmentStateException(
    fragment,
    "Attempting to nest fragment $fragment within the view " +
            "of parent fragment $expectedParentFragment via container with ID $containerId " +
            "without using parent's childFragmentManager"
)

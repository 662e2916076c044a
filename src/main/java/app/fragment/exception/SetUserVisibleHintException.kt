package app.fragment.exception

import androidx.fragment.app.Fragment

/**
 * Exception thrown when a Fragment is attempting to set its
 * [user visible hint][Fragment.setUserVisibleHint].
 */
internal class SetUserVisibleHintException(
    fragment: Fragment,
    private val userVisibleHint: Boolean
) : FragmentStateException(
    fragment,
    "Attempting to set user visible hint to $userVisibleHint for fragment $fragment"
)

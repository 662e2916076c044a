package app.fragment.exception

import androidx.fragment.app.Fragment

/**
 * Base class for exceptions relating to the state of Fragments.
 */
abstract class FragmentStateException(
    val fragment: Fragment,
    message: String
) : RuntimeException(message)

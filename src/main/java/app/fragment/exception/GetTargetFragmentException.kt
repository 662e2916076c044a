package app.fragment.exception

import androidx.fragment.app.Fragment

/**
 * Exception thrown when a Fragment is attempting to get its
 * [target fragment][Fragment.getTargetFragment].
 */
internal class GetTargetFragmentException(
    fragment: Fragment
) : TargetFragmentException(
    fragment,
    "Attempting to get target fragment from fragment $fragment"
)

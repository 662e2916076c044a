package app.fragment.exception

import androidx.fragment.app.Fragment

/**
 * Exception thrown when a Fragment is attempting to set its [target fragment][Fragment.setTargetFragment].
 */
internal class SetTargetFragmentException(
    fragment: Fragment,
    private val targetFragment: Fragment,
    private val requestCode: Int
) : TargetFragmentException(
    fragment,
    "Attempting to set target fragment $targetFragment with request code $requestCode for fragment $fragment"
)

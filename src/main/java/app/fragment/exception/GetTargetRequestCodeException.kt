package app.fragment.exception

import androidx.fragment.app.Fragment

/**
 * Exception thrown when a Fragment is attempting to get the
 * [requestCode][Fragment.getTargetRequestCode] from its `targetFragment`.
 */
internal class GetTargetRequestCodeException(
    fragment: Fragment
) : TargetFragmentException(
    fragment,
    "Attempting to get target request code from fragment $fragment"
)

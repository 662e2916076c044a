/*
 * Shared parent of the target-fragment and target-request-code exceptions; it adds no members.
 */
package app.fragment.exception

import androidx.fragment.app.Fragment

internal abstract class TargetFragmentException(
    fragment: Fragment,
    message: String
) : FragmentStateException(
    fragment,
    message
)

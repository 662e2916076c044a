/*
 * Shared parent of the get and set retain-instance exceptions; it adds no members.
 */
package app.fragment.exception

import androidx.fragment.app.Fragment

internal abstract class RetainInstanceException(
    fragment: Fragment,
    message: String
) : FragmentStateException(
    fragment,
    message
)

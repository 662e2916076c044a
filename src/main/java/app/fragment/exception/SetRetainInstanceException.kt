/*
 * Signals an attempt to set a fragment's retain-instance flag and names the fragment.
 */
package app.fragment.exception

import androidx.fragment.app.Fragment

internal class SetRetainInstanceException(
    fragment: Fragment
) : RetainInstanceException(
    fragment,
    "Attempting to set retain instance for fragment $fragment"
)

/*
 * Signals an attempt to read a fragment's retain-instance flag and names the fragment.
 */
package app.fragment.exception

import androidx.fragment.app.Fragment

internal class GetRetainInstanceException(
    fragment: Fragment
) : RetainInstanceException(
    fragment,
    "Attempting to get retain instance for fragment $fragment"
)

package app.fragment.exception

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Exception thrown when a `<fragment>` tag is used to add a Fragment
 * to a container.
 */
internal class FragmentTagContainerException(
    fragment: Fragment,
    private val container: ViewGroup
) : FragmentStateException(
    fragment,
    "Attempting to use <fragment> tag to add fragment $fragment to container $container"
)

/*
 * Wraps a key and fragment factory as a FragmentScreen2, using the key as title and calling the
 * factory on each getFragment.
 */
package app.fragment

import androidx.fragment.app.Fragment

class FragmentScreen(
    override val screenKey: String,
    private val fragmentFactory: () -> Fragment
) : FragmentScreen2 {
    override fun getTitle(): String? = screenKey

    override fun getFragment(): Fragment = fragmentFactory()
}

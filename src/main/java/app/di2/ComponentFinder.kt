/*
 * Finds an object of a requested class for a fragment, testing each candidate with
 * InstanceChecker. It fails with IllegalArgumentException when nothing matches.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.di2.InstanceChecker.isInstanceOf

object ComponentFinder {
    // Searches the parent fragments first, then the activity, then the application.
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> find(clazz: Class<T>, fragment: Fragment): T =
        fragment.getTargetFragment(clazz) as T? ?: fragment.getActivity().let {
            // A null activity fails both checks, because isInstance of null is false, and so ends
            // in the exception.
            if (isInstanceOf(it, clazz)) it as T
            else if (isInstanceOf(it?.application, clazz)) it?.application as T
            else throw IllegalArgumentException("No ${clazz.simpleName} was found for ${fragment.javaClass.canonicalName}")
        }

    /**
     * Skips the fragment itself, since the loop moves to the parent before testing. At the root,
     * takeIf turns a non-matching end into null.
     */
    private fun Fragment.getTargetFragment(clazz: Class<*>): Any? {
        var fragment: Fragment? = this
        do {
            fragment = fragment?.parentFragment
        } while (fragment != null && !isInstanceOf(fragment, clazz))
        return fragment.takeIf { isInstanceOf(it, clazz) }
    }
}

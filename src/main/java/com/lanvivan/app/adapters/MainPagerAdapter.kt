/*
 * Hosts five pages in a fragment pager and forwards resume, pause and stop hooks to each page and
 * to the top child of container pages. instantiateItem keeps a weak reference per position.
 * resumeAtPosition and stopAtPosition go through runWhenPageReady, which acts at once if the page
 * is held. Otherwise it queues one action for that position, and instantiateItem runs it once the
 * fragment reaches CREATED. The other pause and resume methods act only on a page already held.
 * The reference list and the action map are shared and are changed only under the adapter's lock.
 */
package com.lanvivan.app.adapters

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.DefaultLifecycleObserver
import app.characters.ui.CharactersFragmentFactory
import app.navigation5.FragmentCallbacks
import app.ui.fragment.ContainerFragment
import com.lanvivan.conductor.api.presentation.navigation.LansaLixParams
import com.lanvivan.feature.main.api.MainActivityParams
import com.lanvivan.app.main.mybooks.MyBooksFragment
import com.lanvivan.app.profile.ProfileFragment
import java.lang.ref.WeakReference
import search.ui.fragment.SearchContainerFragment
import showcase.ui.ShowcaseContainerFragment

class MainPagerAdapter(
    fm: FragmentManager,
    private val conductorFragmentFactory: CharactersFragmentFactory,
    private val lansaLixParams: LansaLixParams?
) : FragmentPagerAdapter(fm) {

    /**
     * Read only when getItem builds the showcase page, so it must be set before that page is first
     * created.
     */
    private var contentType: String? = null

    /**
     * Holds one pending action per position, and a later call overwrites it: resumeAtPosition(1)
     * then stopAtPosition(1) before page 1 exists runs only the stop.
     */
    private val actionHolderMap = mutableMapOf<Int, (FragmentCallbacks) -> Unit>()
    /**
     * Sized by getCount, which returns the constant 5, and filled with empty references so lookups
     * by position work before any page exists.
     */
    private var fragmentRefsList = ArrayList<WeakReference<FragmentCallbacks>>(count)

    init {
        for (i in 0 until count) {
            fragmentRefsList.add(WeakReference(null))
        }
    }

    fun resumeAtPosition(position: Int) {
        runWhenPageReady(position, ::resumeFragments)
    }

    /**
     * Does nothing if the page is not held yet or has been collected, and queues nothing.
     */
    fun resumeChildAtPosition(position: Int) {
        val fragment = fragmentRefsList[position].get()
        fragment?.onResumeHooks()
        if (fragment is ContainerFragment) {
            fragment.childFragmentManager.fragments.lastOrNull()?.let { nestedFragment ->
                (nestedFragment as? FragmentCallbacks)?.onResumeHooks()
            }
        }
    }

    fun pauseAtPosition(position: Int) {
        // Calls the stop hooks, and checks the top child of any held fragment rather than only a
        // ContainerFragment.
        fragmentRefsList[position].get()?.onStopHooks()
        getFragmentAt(position)?.let { fragment ->
            fragment.childFragmentManager.fragments.lastOrNull()?.let { nestedFragment ->
                (nestedFragment as? FragmentCallbacks)?.onStopHooks()
            }
        }
    }

    fun pauseChildAtPosition(position: Int) {
        val fragment = fragmentRefsList[position].get()
        fragment?.onPauseHooks()
        if (fragment is ContainerFragment) {
            fragment.childFragmentManager.fragments.lastOrNull()?.let { nestedFragment ->
                (nestedFragment as? FragmentCallbacks)?.onPauseHooks()
            }
        }
    }

    fun stopAtPosition(position: Int) {
        runWhenPageReady(position, ::stopFragments)
    }

    /**
     * getOrNull makes an out-of-range position return null, whereas the other methods index the
     * list directly.
     */
    fun getFragmentAt(position: Int): Fragment? {
        return fragmentRefsList.getOrNull(position)?.get() as? Fragment
    }

    fun setContentType(contentType: String) {
        this.contentType = contentType
    }

    override fun getCount(): Int {
        return PAGE_COUNT
    }

    /**
     * Positions come from MainActivityParams.AdapterPosition; any other position throws.
     */
    override fun getItem(position: Int): androidx.fragment.app.Fragment {
        return when (position) {
            MainActivityParams.AdapterPosition.MY_BOOKS.position -> MyBooksFragment()
            MainActivityParams.AdapterPosition.SHOWCASE.position -> ShowcaseContainerFragment.newInstance(contentType)
            // lansaLixParams may be null and is passed through as is.
            MainActivityParams.AdapterPosition.CONDUCTOR.position -> conductorFragmentFactory.createFragment(lansaLixParams)
            MainActivityParams.AdapterPosition.SEARCH.position -> SearchContainerFragment()
            MainActivityParams.AdapterPosition.PROFILE.position -> ProfileFragment()
            else -> throw IllegalArgumentException("getItem(): no fragment for position $position")
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super may return a fragment the manager already holds, so the reference is refreshed on
        // every call.
        val fragment = super.instantiateItem(container, position)

        // Keep a weak reference to the page and run the action queued for it, if any
        synchronized(this) {
            // Pages that don't implement FragmentCallbacks are not recorded, so an action queued
            // for them stays in the map.
            if (fragment is FragmentCallbacks) {
                fragmentRefsList[position] = WeakReference(fragment)
                actionHolderMap[position]?.let {
                    (fragment as Fragment).runWhenCreated {
                        it(fragment)
                    }
                    actionHolderMap.remove(position)
                }
            }
        }

        return fragment
    }

    // Runs the action now if the page exists, otherwise queues it until the page is instantiated
    private fun runWhenPageReady(position: Int, action: (FragmentCallbacks) -> Unit) {
        synchronized(this) {
            // A page that was never created or has been collected reads as null here, so the
            // action is queued rather than run.
            val fragment = fragmentRefsList[position].get()
            if (fragment != null) {
                action(fragment)
            } else {
                actionHolderMap[position] = action
            }
        }
    }

    private fun resumeFragments(fragment: FragmentCallbacks) {
        fragment.onResumeHooks()
        if (fragment is ContainerFragment) {
            fragment.childFragmentManager.fragments.lastOrNull()?.let { nestedFragment ->
                (nestedFragment as? FragmentCallbacks)?.onResumeHooks()
            }
        }
    }

    private fun stopFragments(fragment: FragmentCallbacks) {
        fragment.onStopHooks()
        if (fragment is ContainerFragment) {
            fragment.childFragmentManager.fragments.lastOrNull()?.let { nestedFragment ->
                (nestedFragment as? FragmentCallbacks)?.onStopHooks()
            }
        }
    }

    /**
     * Runs at once if the fragment is at least CREATED; otherwise an observer runs it on onCreate
     * and then removes itself, so it fires once.
     */
    private fun Fragment.runWhenCreated(action: () -> Unit) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            action()
        } else {
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    action.invoke()
                    this@runWhenCreated.lifecycle.removeObserver(this)
                }
            })
        }
    }

    companion object {
        private const val PAGE_COUNT = 5
    }
}

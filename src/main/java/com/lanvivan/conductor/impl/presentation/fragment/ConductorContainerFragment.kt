/*
 * Hosts a nested navigation flow whose first screen the injected navigator builds from optional
 * params, which newInstance stores in the arguments and createStartScreen reads back under the
 * same key. While the fragment is resumed, analytics treats the AiChatScreen page as open: resume
 * reports the opening and pause reports the closing, so each visible period gives one matched
 * pair. When the fragment stops, every dialog fragment found in its child fragment tree is
 * dismissed.
 */
package com.lanvivan.conductor.impl.presentation.fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.lansalix.LansaLixNavigator
import app.navigation5.FragmentCallbacks
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.conductor.api.presentation.navigation.LansaLixParams
import dagger.hilt.android.AndroidEntryPoint
import com.github.terrakok.cicerone.Screen
import javax.inject.Inject

@AndroidEntryPoint
class ConductorContainerFragment : ComponentFragmentBase(), FragmentCallbacks {

    companion object {

        /**
         * A null params is stored as is, and createStartScreen then passes null on to
         * createScreen.
         */
        fun newInstance(params: LansaLixParams?): Fragment {
            return ConductorContainerFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("EXTRA_BOOK_CHARACTERS", params)
                }
            }
        }
    }

    override fun getScreenKey(): String = "ConductorContainerFragment"

    @Inject
    lateinit var analyticsHelper: EvgenAnalytics

    @Inject
    lateinit var conductorGraph: LansaLixNavigator

    override fun createStartScreen(): Screen {
        val params = arguments?.let {
            // From API 33 the typed getParcelable is used. Below that, the untyped result is
            // safe-cast, so a value of another type becomes null instead of throwing.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("EXTRA_BOOK_CHARACTERS", LansaLixParams::class.java)
            } else {
                it.getParcelable<Parcelable>("EXTRA_BOOK_CHARACTERS") as? LansaLixParams
            }
        }
        return conductorGraph.createScreen(params)
    }

    override fun onCreateHooks() {}

    override fun onResumeHooks() {
        analyticsHelper.openPage(EvgenAnalytics.PageId.AiChatScreen, meta = emptyMap())
    }

    override fun onPauseHooks() {
        analyticsHelper.closePage(EvgenAnalytics.PageId.AiChatScreen, meta = emptyMap())
    }

    override fun onStopHooks() {
        closeAllDialogs()
    }

    override fun onDestroyHooks() {}

    /** Dismisses the dialogs the nested screens show, at any depth of the child fragments. */
    private fun closeAllDialogs() {
        dismissDialogs(childFragmentManager)
    }

    /**
     * Walks the child fragments depth first. A dialog fragment is dismissed and its own children
     * are not visited. Dismissing with state loss allowed avoids the exception a plain dismiss
     * throws once the state has been saved.
     */
    private fun dismissDialogs(fragmentManager: FragmentManager) {
        fragmentManager.fragments.forEach { fragment ->
            if (fragment is DialogFragment) {
                fragment.dismissAllowingStateLoss()
            } else {
                dismissDialogs(fragment.childFragmentManager)
            }
        }
    }
}

/*
 * Hosts the search screen in a Hilt-injected activity. On a fresh start it adds a
 * RootScreenFragment over the content view. getScreenProvider builds the screen through the
 * injected SearchGraph from two intent extras: the bottom-bar flag and the parcelled params.
 */
package com.lanvivan.feature.search.ui

import android.os.Bundle
import app.fragment.FragmentScreen2
import app.navigation5.RootScreenFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import screen.routing.SearchGraph

@AndroidEntryPoint
class Search2Activity : Search2BaseActivity(), RootScreenFragment.RootScreenProvider {

    @Inject lateinit var searchGraph: SearchGraph

    private var screenInBottomBar = false

    override fun isMiniPanelEnabled(): Boolean {
        return screenInBottomBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one and adding it again would stack a duplicate.
        if(savedInstanceState == null) {
            val fragment = RootScreenFragment()
            supportFragmentManager
                .beginTransaction()
                .add(android.R.id.content , fragment)
                .commit()
        }
    }

    override fun getScreenProvider(): FragmentScreen2 {
        // Reads false when the launching intent has no such extra.
        val isInBottomBar = intent.getBooleanExtra("IS_SCREEN_IN_BOTTOM_BAR_KEY", false)
        // The router hands the search params (query, mode) under the key the screen's fragment reads them by.
        return searchGraph.searchScreen(isInBottomBar, intent.getParcelableExtra("EXTRA_PARAMS"))
    }
}

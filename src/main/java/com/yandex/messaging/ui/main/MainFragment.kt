package com.yandex.messaging.ui.main

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.yandex.bricks.Brick
import javax.inject.Inject

/**
 * The messenger's main screen (the tab bar) as a brick, shown by its hosting fragment; it keeps the tab its arguments
 * ask for until [requestTab] asks for another. Written from its callers (MainComponent, TapBarContainerActivity),
 * with only the member they call.
 */
class MainFragment @Inject constructor(
    private val fragment: Fragment,
    mainArgs: TapBarArguments,
) : Brick() {

    private var tab: MainFragmentTabs = mainArgs.tab

    override fun createView(): View = FrameLayout(fragment.requireContext())

    fun requestTab(tab: MainFragmentTabs) {
        this.tab = tab
    }
}

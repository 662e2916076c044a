package com.yandex.messaging.views

import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/**
 * Sets a tab's title typeface as it is selected or unselected. Written from its caller (EmojiStickerSwitcher), which
 * gives the two typefaces and how to find a tab's title view.
 */
class TabTypefaceListener(
    private val selectedTypeface: Typeface?,
    private val unselectedTypeface: Typeface?,
    private val titleFinder: (TabLayout.Tab) -> TextView?,
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        titleFinder(tab)?.typeface = selectedTypeface
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        titleFinder(tab)?.typeface = unselectedTypeface
    }

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}

/*
 * Inflates the media browser screen layout through BaseViewHolder and exposes its controls as
 * typed properties: the back, search and clear buttons, the search field, the tab strip and the
 * ViewPager2 that holds the tab pages.
 */
package com.yandex.messaging.ui.chatinfo.mediabrowser.ui

import android.app.Activity
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import app.view.BaseViewHolder

import com.google.android.material.tabs.TabLayout
import com.yandex.messaging.R
import com.yandex.messaging.views.SearchEditText

import javax.inject.Inject

class MediaBrowserView @Inject constructor(activity: Activity) :
    BaseViewHolder(activity, R.layout.msg_b_media_browser2) {

    /**
     * Each view is looked up by id once, during construction, so every id must exist in the
     * inflated layout.
     */
    val backButton: View = itemView.requireViewById(R.id.btn_back)
    val searchButton: View = itemView.requireViewById(R.id.btn_search)
    /**
     * The casts narrow the found views to the widget types that callers use.
     */
    val mediaTabsPager: ViewPager2 = itemView.requireViewById(R.id.media_browser_tabs_pager) as ViewPager2
    val tabLayout: TabLayout = itemView.requireViewById(R.id.tab_layout) as TabLayout
    val searchInput: SearchEditText = itemView.requireViewById(R.id.search_input) as SearchEditText
    val clearInputButton: View = itemView.requireViewById(R.id.btn_clear_input)
}

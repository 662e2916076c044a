/*
 * Drives the media browser screen: a ViewPager2 whose positions map to MediaBrowserTab, a
 * TabLayout titled from those tabs, and a search field that takes the tabs' place. The constructor
 * sets the adapter, enlarges the pager's cache and opens the tab named in the arguments. Each
 * attach re-creates the tab mediator and listeners. Page selection then flows through
 * pageChangeListener into updateForPage, which publishes the position to pendingFlow and shows or
 * hides search, while typed text goes to selectedFlow. Detach removes the mediator and the page
 * callback.
 */
package com.yandex.messaging.ui.chatinfo.mediabrowser.ui

import android.app.Activity
import android.content.res.Configuration
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.bricks.BaseBrick
import com.google.android.material.tabs.TabLayoutMediator
import app.view.ViewUtils.hideKeyboard
import app.mediabrowser.MediaBrowserArgs
import app.navigation3.Router
import app.ui.util.doOnTextChanged
import javax.inject.Inject
import kotlin.math.max

class MediaBrowserController @Inject internal constructor(
    override val ui: MediaBrowserView,
    private val viewModel: MediaBrowserState,
    private val activity: Activity,
    pagerAdapter: MediaBrowserAdapter,
    private val router: Router,
    arguments: MediaBrowserArgs
) : BaseBrick() {

    /**
     * Non-null only between onAttach and onDetach.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    init {
        with(ui.mediaTabsPager) {
            adapter = pagerAdapter
            offscreenPageLimit = 1
        }
        tweakPagerCache(ui.mediaTabsPager)

        // The tab's ordinal serves as the pager position, the same mapping
        // MediaBrowserTab.fromPosition reads back.
        ui.mediaTabsPager.setCurrentItem(arguments.sourceTab.ordinal)
    }

    // Enlarges the view cache of the pager's inner RecyclerView via reflection.
    private fun tweakPagerCache(pager: ViewPager2) {
        // getDeclaredField throws if the named field is not declared on that exact class at
        // runtime, and construction then fails.
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("j")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(pager) as RecyclerView
        val cacheField = RecyclerView::class.java.getDeclaredField("c1")
        cacheField.isAccessible = true
        val cacheSize = cacheField.get(recyclerView) as Int
        // Multiplies the stored value by four, so 2 becomes 8.
        cacheField.set(recyclerView, cacheSize * 4)

        recyclerViewField.isAccessible = false
        cacheField.isAccessible = false
    }

    /**
     * This runs on every attach, so listeners are set again each time. Only the page callback and
     * the tab mediator are removed in onDetach.
     */
    private fun setupListeners() {
        tabLayoutMediator = TabLayoutMediator(
            ui.tabLayout, ui.mediaTabsPager
        ) { tab, position ->
            tab.text = MediaBrowserTab.fromPosition(position).getTitle(activity)
        }.also { it.attach() }
        ui.backButton
            .setOnClickListener {
                // Back first closes an open search and closes the screen only when no search is
                // shown.
                if (ui.searchInput.isVisible) {
                    hideSearch()
                } else {
                    router.close()
                }
            }

        ui.searchButton.setOnClickListener { showSearch() }
        ui.searchInput.setOnBackClickListener { hideSearch() }
        ui.searchInput.doOnTextChanged { _, text ->
            ui.clearInputButton.isVisible = !text.isNullOrBlank()
            // Blank text publishes null; other text is trimmed, so "  cat " becomes "cat".
            viewModel.selectedFlow.value = if (text.isNullOrBlank()) null else text.trim().toString()
        }

        ui.clearInputButton.setOnClickListener {
            ui.searchInput.text?.clear()
        }

        ui.mediaTabsPager.registerOnPageChangeCallback(pageChangeListener)

        // Brings the views and pendingFlow in line with the page already shown, without waiting
        // for a page change.
        updateForPage(ui.mediaTabsPager.currentItem)
    }

    private fun hideSearch(): Boolean {
        // The result tells callers whether a search was actually closed.
        if (!isSearchVisible()) return false
        hideKeyboard(ui.searchInput)
        ui.searchInput.text?.clear()
        ui.searchInput.isVisible = false
        ui.tabLayout.isVisible = true
        // Shows the search button again only if the current page supports search.
        ui.searchButton.isInvisible = !isSearchEnabled(ui.mediaTabsPager.currentItem)
        return true
    }

    private fun isSearchVisible() = ui.searchInput.isVisible

    private fun isSearchEnabled(position: Int): Boolean =
        MediaBrowserTab.fromPosition(position).searchEnabled

    private fun showSearch() {
        ui.searchInput.isVisible = true
        // Invisible rather than gone, so the tabs and button keep their space in the layout.
        ui.tabLayout.isInvisible = true
        ui.searchButton.isInvisible = true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshPages()
    }

    private fun refreshPages() {
        // The callback is off during the two jumps below, so neither jump reaches updateForPage or
        // pendingFlow.
        ui.mediaTabsPager.unregisterOnPageChangeCallback(pageChangeListener)
        val currentItem = ui.mediaTabsPager.currentItem
        // Jumps to the previous page, or stays at 0, and then back, both without animation: from
        // page 2 it goes to 1 and then 2, so the current page is selected anew.
        ui.mediaTabsPager.setCurrentItem(max(0, currentItem - 1), false)
        ui.mediaTabsPager.setCurrentItem(currentItem, false)
        // Moves the tab indicator straight to the current tab.
        ui.tabLayout.setScrollPosition(currentItem, 0f, true)
        ui.mediaTabsPager.registerOnPageChangeCallback(pageChangeListener)
    }

    override fun onAttach() {
        super.onAttach()

        setupListeners()
    }

    override fun onDetach() {
        super.onDetach()

        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        ui.mediaTabsPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    private fun updateForPage(position: Int) {
        val searchEnabled = isSearchEnabled(position)
        viewModel.pendingFlow.value = position

        ui.searchButton.isInvisible = !searchEnabled
        ui.searchInput.hint = MediaBrowserTab.fromPosition(position).getSearchHint(activity)
        // Moving to a tab without search closes any open search.
        if (!searchEnabled) hideSearch()
    }

    /**
     * Declared after the init block, and Kotlin runs initializers in declaration order, so the
     * constructor must not use it because it is still null there.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateForPage(position)
        }
    }
}

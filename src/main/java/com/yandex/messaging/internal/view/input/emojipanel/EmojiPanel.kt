package com.yandex.messaging.internal.view.input.emojipanel

import android.app.Activity
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.AppResources
import com.yandex.messaging.R
import javax.inject.Inject
import javax.inject.Named

/**
 * The emoji page of the chat input's panel: a grid of every emoji under its category's title, and a strip of
 * category icons that scrolls the grid to the category. A picked emoji goes to the input target.
 */
class EmojiPanel @Inject constructor(
    activity: Activity,
    @Named("sdk_view_preferences") preferences: SharedPreferences,
    cache: EmojiDrawableCache,
) {
    /** Told which category icon was clicked. */
    fun interface EmojiCategoryListener {
        fun onCategoryClick(position: Int)
    }

    private val groups = EmojiPanelData.groups()
    private val titlePositions = EmojiPanelData.titlePositions(groups)
    private val listAdapter = EmojiListAdapter(preferences, cache, groups)
    private val view: View = LayoutInflater.from(activity).inflate(R.layout.msg_emoji_panel, null, false)
    private val divider: View = ViewCompat.requireViewById(view, R.id.emoji_divider)

    init {
        val columns = maxOf(1, activity.resources.displayMetrics.widthPixels /
            activity.resources.getDimensionPixelSize(AppResources.dimen.emoji_view_size))
        val grid = GridLayoutManager(activity, columns).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = if (groups[position].isTitle) columns else 1
            }
        }
        val list = ViewCompat.requireViewById<RecyclerView>(view, R.id.emoji_list)
        list.layoutManager = grid
        list.adapter = listAdapter

        val categoryAdapter = EmojiCategoryAdapter()
        categoryAdapter.setListener { category ->
            grid.scrollToPositionWithOffset(titlePositions[category], 0)
        }
        ViewCompat.requireViewById<RecyclerView>(view, R.id.emoji_tab_layout).apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = categoryAdapter
        }
    }

    fun getView(): View = view

    fun setInputTarget(target: EmojiInputTarget) {
        listAdapter.setListener(target)
    }

    /** The divider between the grid and the category strip is shown with suggestions. */
    fun setSuggestionsEnabled(enabled: Boolean) {
        divider.visibility = if (enabled) View.VISIBLE else View.GONE
    }
}

/*
 * Wraps a search query view in a floating card for searching users, and exposes its text, loading
 * state and search listener to the owner. The constructor styles the card, sets the hint and hides
 * the divider when FeatureToggles.isEinkDevice is true. The other members pass straight through to
 * the bound query view.
 */
package com.lanvivan.app.share

import android.content.Context
import android.util.AttributeSet
import com.lanvivan.R
import com.lanvivan.app.views.SearchQueryView
import com.lanvivan.app.views.base.FloatingCardContainer
import com.lanvivan.common.android.FeatureToggles
import com.lanvivan.common.android.hide
import com.lanvivan.common.android.viewBinding
import com.lanvivan.databinding.ShareFriendsSearchViewBinding

class SearchUsersSearchView(
    context: Context,
    attributeSet: AttributeSet?
) : FloatingCardContainer(context, attributeSet) {

    private val binding by viewBinding(ShareFriendsSearchViewBinding::inflate)

    init {
        setBackgroundResource(R.drawable.bg_checkable_list_item)
        elevation = resources.getDimension(R.dimen.elevation_big)

        // The hint is set once at construction; the query view clears its own focus on submit.
        binding.searchQueryView.setHint(R.string.share_search_users_hint)

        if (FeatureToggles.isEinkDevice) {
            binding.divider.hide()
        }
    }

    /**
     * The text is read from the query view on each access, so it always matches what the field
     * currently holds.
     */
    val text: String
        get() = binding.searchQueryView.text

    fun setLoading(show: Boolean) {
        binding.searchQueryView.setLoading(show)
    }

    fun setOnSearchListener(listener: SearchQueryView.Listener) {
        // Only one listener is kept, and each call replaces the previous one.
        binding.searchQueryView.listener = listener
    }
}

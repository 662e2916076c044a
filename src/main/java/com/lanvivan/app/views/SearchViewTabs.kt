/*
 * A search header that combines a query field, an optional TabLayout bound to a ViewPager, and a
 * paged list of popular search suggestions below the field. Query-field events and suggestion
 * clicks are passed to a single Listener. The querySilent flag lets setupQuerySilently set the
 * text without reporting a change. The suggestion and tab visibility together decide whether the
 * divider shows. viewHeight depends on the search field's height, which is measured in a post
 * after inflation, so that term is zero until the post runs.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lanvivan.R
import com.lanvivan.app.adapters.SearchSuggestionsAdapter
import com.lanvivan.app.views.base.HeightAwareView
import com.lanvivan.app.views.base.LoadableRecyclerView
import androidx.core.view.isVisible
import app.book.model.PopularSearchQuery
import com.lanvivan.common.android.FeatureToggles
import com.lanvivan.common.android.dimenPx
import com.lanvivan.common.android.setVisible
import com.lanvivan.utils.ViewUtils
import com.google.android.material.tabs.TabLayout
import tracking.ItemShownScrollListener

class SearchViewTabs(
    context: Context,
    attrs: AttributeSet?
) : HeightAwareView(context, attrs) {

    interface Listener {
        fun onQueryChanged(query: String)

        fun onQuerySubmitted(query: String)

        fun onQueryCleared()

        fun onSuggestionClicked(position: Int, text: String, id: String?)

        fun onLoadMore()

        fun onTabSelected(position: Int, title: String) {}
    }

    private var searchViewHeight = 0
    /**
     * These lookups are lazy because the children exist only after init inflates the layout;
     * reading any of them earlier would make requireViewById fail.
     */
    private val searchView: SearchQueryView by lazy(LazyThreadSafetyMode.NONE) {
        requireViewById<SearchQueryView>(R.id.search_view)
    }
    private val tabLayout: TabLayout by lazy(LazyThreadSafetyMode.NONE) {
        requireViewById<TabLayout>(R.id.tab_layout)
    }
    private val suggestionContainer: ViewGroup by lazy(LazyThreadSafetyMode.NONE) {
        requireViewById<ViewGroup>(R.id.suggestion_container)
    }
    private val suggestionsList: LoadableRecyclerView by lazy(LazyThreadSafetyMode.NONE) {
        requireViewById<LoadableRecyclerView>(R.id.suggestions_list)
    }
    private val divider: View by lazy(LazyThreadSafetyMode.NONE) {
        requireViewById<View>(R.id.divider)
    }

    val text get() = searchView.text

    /**
     * Kept next to the adapter's title-only list so click and shown callbacks can map a position
     * back to the full entry; empty until setSuggestions runs.
     */
    private var suggestions: List<PopularSearchQuery> = emptyList()
    private val suggestionsAdapter: SearchSuggestionsAdapter
    /**
     * True only while setupQuerySilently writes the text, so the text-change callback is not
     * forwarded then.
     */
    private var querySilent = false

    /**
     * Receives positions of suggestions that come into view and reports each one through
     * onTabSelected with its title; getOrNull ignores positions past the current list.
     */
    val popularItemShownListener = ItemShownScrollListener({ position ->
        suggestions.getOrNull(position)?.let {
            listener?.onTabSelected(position, it.title)
        }
    })

    private fun measureSearchView() {
        searchViewHeight = searchView.measuredHeight
    }

    var listener: Listener? = null

    /**
     * For example, a 120px field, margins of 8 and 8, and visible tabs with a 96px tab dimension
     * give 232f; with hidden tabs the last term is 0, giving 136f. The cast assumes the parent
     * supplies MarginLayoutParams.
     */
    override val viewHeight: Float
        get() {
            val layoutMarginParams = (layoutParams as MarginLayoutParams)
            return (searchViewHeight +
                    (layoutMarginParams.topMargin + layoutMarginParams.bottomMargin) +
                    if (tabLayout.isVisible) context.dimenPx(R.dimen.search_tabs_height) else 0).toFloat()
        }

    private fun updateDividerVisibility() {
        divider.setVisible(suggestionContainer.isVisible || tabLayout.isVisible)
    }

    /**
     * Replaces the whole list; the adapter gets only titles, and the loadable list gets the
     * loading and has-more flags with null as the middle argument.
     */
    fun setSuggestions(
        suggestions: List<PopularSearchQuery>, isLoading: Boolean, hasMore: Boolean,
    ) {
        this.suggestions = suggestions
        suggestionsAdapter.setItems(suggestions.map { it.title })
        suggestionsList.updateState(isLoading, null, hasMore)
    }

    fun setSearchFocused(focused: Boolean) {
        searchView.setFocused(focused)
    }

    /**
     * The flag is raised before the text is written and lowered after, so no onQueryChanged is
     * sent for this text; the method also hides the suggestions and drops focus.
     */
    fun setupQuerySilently(query: String) {
        querySilent = true
        searchView.text = query
        setSuggestionsVisible(false)
        setSearchFocused(false)
        querySilent = false
    }

    fun setupWithViewPagerTabs(viewPager: ViewPager) {
        tabLayout.setupWithViewPager(viewPager)
    }

    fun setSearchBarShown(show: Boolean) {
        searchView.setLoading(show)
    }

    /**
     * onListShown fires only on a hidden-to-shown request; the container still stays hidden when
     * show is true but there are no suggestions.
     */
    fun setSuggestionsVisible(show: Boolean) {
        if (!suggestionContainer.isVisible && show) {
            popularItemShownListener.onListShown()
        }
        suggestionContainer.setVisible(show && suggestions.isNotEmpty())
        updateDividerVisibility()
    }

    fun setTabsVisible(show: Boolean) = run {
        tabLayout.setVisible(show)
        updateDividerVisibility()
    }

    init {
        View.inflate(context, R.layout.search_view_tabs, this)
        setBackgroundResource(R.drawable.bg_checkable_list_item)
        elevation = resources.getDimension(R.dimen.elevation_big)

        // Posted because measuredHeight is zero until the field has gone through measurement.
        searchView.post {
            measureSearchView()
        }

        searchView.listener = object : SearchQueryView.Listener {
            override fun onQueryTextChanged(query: String) {
                if (!querySilent) {
                    listener?.onQueryChanged(query)
                }
            }

            override fun onQuerySubmitted(query: String) {
                listener?.onQuerySubmitted(query)
            }

            // The back arrow leaves the search, as clearing it does.
            override fun onBackPressed() {
                listener?.onQueryCleared()
            }
        }

        // The click position indexes suggestions directly, so the adapter items and suggestions
        // must stay in the same order, as setSuggestions keeps them.
        suggestionsAdapter = SearchSuggestionsAdapter().apply {
            setOnItemClickListener {
                suggestions[it].run { listener?.onSuggestionClicked(it, this.title, deepLink) }
            }
        }
        suggestionsList
            .setLoadableAdapter(suggestionsAdapter)
            .setLinearLayout()
            .setLoadMoreAction { listener?.onLoadMore() }
            .addSpacingDecoration()
            .addScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Starting a drag on the list hides the keyboard.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        ViewUtils.hideKeyboard(context, searchView)
                    }
                }
            })
            .apply {
                // The shown-tracking listener is attached only after 300 ms, so scrolls before
                // then are not reported through it.
                postDelayed({
                    addScrollListener(popularItemShownListener)
                }, 300L)
            }
            .loadMore()

        // On e-ink devices the field's foreground is removed and this whole view gets the
        // shape_rect_stroke_1dp drawable as its foreground instead.
        if (FeatureToggles.isEinkDevice) {
            searchView.foreground = null
            foreground = context.getDrawable(R.drawable.shape_rect_stroke_1dp)
        }
    }
}

package com.lanvivan.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.app.R
import com.lanvivan.app.views.AllHeaderContainer
import com.lanvivan.core.ui.utils.addChildView

/**
 * Shows up to a fixed number of items of a group inside a header container, with an optional
 * "more" button and header click when items are hidden.
 */
internal abstract class GroupViewHolder<V : View, D>(
    private val headerContainer: AllHeaderContainer
) : RecyclerView.ViewHolder(headerContainer) {

    enum class MoreButton {
        HEADER, FOOTER
    }

    companion object

    /**
     * These three must be set by the subclass before bind(); bind reads the first two and the
     * "more" handlers call the third, otherwise lateinit access throws.
     */
    protected lateinit var viewCreatorFunc: (Context) -> V

    protected lateinit var viewBinderAction: (V, D, Int) -> Unit

    protected lateinit var onMoreClickListener: (MoreButton) -> Unit

    private var itemDecoration: RecyclerView.ItemDecoration? = null

    private val contentLayout: ViewGroup = LinearLayout(headerContainer.context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private var recyclerView: RecyclerView? = null

    /** The content under the header: the items' list, then the "more" button when items are hidden. */
    val container: ViewGroup
        get() = contentLayout

    /** The item views the group's list shows now. */
    val itemViews: List<View>
        get() = recyclerView?.children?.toList().orEmpty()

    /**
     * The topics' groups set here numeric ids of the type the code's other written string ids have
     * (0x7f13, e.g. TopicsActivity's texts): the header's title, as [setTitle].
     */
    var headerPadding: Int = 0
        set(value) {
            field = value
            setTitle(value)
        }

    init {
        headerContainer.setChild(contentLayout)
    }

    fun setTitle(@StringRes resourceId: Int) {
        headerContainer.setTitle(resourceId)
    }

    fun setViewCreator(creator: (Context) -> V) {
        viewCreatorFunc = creator
    }

    fun setViewBinder(binder: (V, D, Int) -> Unit) {
        viewBinderAction = binder
    }

    @JvmName("assignViewBinderAction") // the property viewBinderAction has this JVM setter name
    fun setViewBinderAction(binder: (V, D, Int) -> Unit) = setViewBinder(binder)

    @JvmName("assignOnMoreClickListener") // the property onMoreClickListener has this JVM setter name
    fun setOnMoreClickListener(listener: (MoreButton) -> Unit) {
        onMoreClickListener = listener
    }

    /** Binds the group under the header text [headerText] (a string resource). */
    fun bindData(data: List<D>, totalCount: Int, @StringRes headerText: Int) {
        setTitle(headerText)
        // Such groups name no plural for the hidden rest: their "more" button reads "more".
        bind(data, totalCount, moreRes = R.string.more)
    }

    @Suppress("UNCHECKED_CAST")
    fun bind(
            data: List<*>,
            totalCount: Int,
            visibleLimit: Int = 3,
            hasHeaderClickListener: Boolean = true,
            pluralRes: Int = -1,
            moreRes: Int = -1
    ) {
        // Each bind rebuilds the content from scratch, so a recycled holder keeps no views from
        // its previous data.
        contentLayout.removeAllViews()

        val recyclerView = RecyclerView(contentLayout.context).apply {
            id = R.id.recyclerView
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutManager = LinearLayoutManager(context)
            adapter = GroupItemsAdapter<V, D>(data as List<D>, visibleLimit).apply {
                setViewCreator(viewCreatorFunc)
                setViewBinder(viewBinderAction)
            }
            itemDecoration?.let {
                addItemDecoration(it)
            }
        }
        this.recyclerView = recyclerView
        contentLayout.addChildView(recyclerView)

        // The footer button appears only when items are hidden, e.g. totalCount 7 with limit 3.
        if (totalCount > visibleLimit) {
            contentLayout.addChildView(createMoreButton(totalCount, visibleLimit, pluralRes, moreRes))
        }

        // The header is clickable only when there is more to show; otherwise the listener is
        // cleared so recycled headers don't keep a stale one.
        val headerClickListener = if (hasHeaderClickListener && totalCount > visibleLimit) {
            View.OnClickListener {
                onMoreClickListener(MoreButton.HEADER)
            }
        } else {
            null
        }
        headerContainer.setOnAllClickListener(headerClickListener)
    }

    private fun createMoreButton(totalCount: Int, visibleLimit: Int, pluralRes: Int,
            moreRes: Int): Button {
        val fromInt = LayoutInflater.from(contentLayout.context)
        return fromInt.inflate(R.layout.button_group_more, contentLayout, false).let {
            it as Button
            val btnLayoutParam = it.layoutParams as ViewGroup.MarginLayoutParams
            val offset =
                contentLayout.resources.getDimensionPixelOffset(R.dimen.margin_standard)
            btnLayoutParam.topMargin = offset
            it.layoutParams = btnLayoutParam
            val resources = contentLayout.context.resources
            // moreRes, when given, takes precedence; otherwise pluralRes must be a valid plurals
            // id, since -1 is only a "not set" marker.
            it.text = if (moreRes != -1) {
                resources.getString(moreRes)
            } else {
                // The quantity is the hidden remainder: 7 total with limit 3 gives 4, used both to
                // pick the plural form and as its argument.
                resources.getQuantityString(pluralRes, totalCount - visibleLimit, totalCount - visibleLimit)
            }
            it.setOnClickListener {
                onMoreClickListener(MoreButton.FOOTER)
            }
            it
        }
    }

    @JvmName("applyHeaderPadding") // the property headerPadding has this JVM setter name
    fun setHeaderPadding(paddingRes: Int) {
        if (paddingRes == 0) return
        val padding = headerContainer.resources.getDimensionPixelSize(paddingRes)
        with(headerContainer.binding.header) { setPadding(padding, paddingTop, padding, paddingBottom) }
    }
}

/**
 * A group of content items (books, audiobooks, comics, series) of [contentType]; each row is
 * filled by [bindItem] with its item and index.
 */
internal abstract class ContentGroupViewHolder<V : View, D>(
    headerContainer: AllHeaderContainer,
    val contentType: String
) : GroupViewHolder<V, D>(headerContainer) {

    init {
        setViewBinder { view, item, position -> bindItem(view, item, position) }
    }

    abstract fun bindItem(view: V, item: D, position: Int)
}

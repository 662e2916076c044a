/*
 * Drives a bookshelf screen in a RecyclerView. Six fixed slots at positions 0 to 5 hold the
 * header, counters, annotation, banner, empty notice and posts order selector, and one card per
 * post follows them. Each slot keeps its position and switches between its own view type and NoVH
 * as the bookshelf, banner, empty flag, order and post list change. Because of this, the setters
 * here notify single fixed positions instead of inserting or removing rows. submitItems diffs
 * posts by uuid and shifts the updates past the six slots, and onBindViewHolder reads the
 * adapter's current property values on each bind.
 */
package com.lanvivan.app.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.app.R
import com.lanvivan.app.views.AnnotationView
import com.lanvivan.app.views.BookItemListener
import com.lanvivan.app.views.BookshelfCountersView
import com.lanvivan.app.views.BookshelfHeaderView
import com.lanvivan.app.views.CardFooterView
import com.lanvivan.app.views.CardHeaderView
import com.lanvivan.app.views.PostCardView
import com.lanvivan.app.views.PostsOrderSelectorView
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.PostsOrder
import com.lanvivan.core.ui.utils.dpToPx
import com.lanvivan.core.ui.utils.observeItemChanges
import com.lanvivan.core.ui.utils.setPaddingOptional
import com.lanvivan.core.ui.utils.setPaddings
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.BannerCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.PromoBannerCommunication
import com.lanvivan.feature.showcase.content.presentation.section.BannerSection
import crm.banner.CrmBannerActions
import app.diff.dispatchUpdatesToAdapter
import model.Post
import ui.recycler.adapter.BaseRecyclerAdapter
import kotlin.properties.Delegates

/**
 * Every listener is fixed for the adapter's lifetime. Each is attached once, when the view that
 * uses it is created, and never on bind.
 */
class BookshelfPostsAdapter(
    private val onHostClickListener: BookshelfHeaderView.OnHostClickListener,
    private val postCreatorListener: CardHeaderView.CardHeaderCallbacks,
    private val postFooterListener: CardFooterView.CardFooterListener,
    private val bookItemListener: BookItemListener,
    private val bannerSectionCallbacks: CrmBannerActions,
    private val counterListener: BookshelfCountersView.Listener,
    private val onPostsOrderClickListener: (PostsOrder) -> Unit,
    private val annotationCallbacks: AnnotationView.Callbacks,
    private val onPostClickListener: (Post) -> Unit,
    private val onUsersAddedPostCountClickListener: (Post) -> Unit,
) : CountedAdapter() {

    companion object {
        private const val ITEM_VIEW_TYPE_BOOKSHELF_HEADER = 1
        private const val ITEM_VIEW_TYPE_TOPIC_CURRENT_LOADING = 2
        private const val ITEM_VIEW_TYPE_ANNOTATION = 3
        private const val ITEM_VIEW_TYPE_BANNER = 4
        private const val ITEM_VIEW_TYPE_BOOKSHELF_EMPTY = 5
        private const val ITEM_VIEW_TYPE_POSTS_ORDER_SELECTOR = 6
        private const val ITEM_VIEW_TYPE_POST_CARD = 7

        // Row that is not shown
        private const val NoVH = 8002
    }

    var bookshelf: Bookshelf? by ContentObserver()

    /**
     * Row 3 shows the banner whenever one is set. Assigning an equal value sends no notification.
     */
    var bannerCommunication: BannerCommunication? by Delegates.observable(null) { _, old, new ->
        if (old != new) {
            notifyItemChanged(3)
        }
    }

    /**
     * Switches row 4 between the empty-bookshelf text and NoVH.
     */
    var showBookshelfEmpty: Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            notifyItemChanged(4)
        }
    }

    var currentLoadingTopic: String? by Delegates.observable(null) { _, old, new ->
        if (old != new) {
            notifyItemChanged(2)
        }
    }

    /**
     * Unlike the observable properties, this setter notifies row 5 on every assignment, even when
     * the order is unchanged. Row 5 also needs at least one post before the selector appears.
     */
    var postsOrder: PostsOrder? = null
        set(value) {
            field = value
            notifyItemChanged(5)
        }

    var windowInsets: WindowInsetsCompat? by observeItemChanges(0)

    private var items: List<Post> = emptyList()

    /**
     * Returns false when there is no bookshelf, when its annotation is null, or when the
     * annotation is empty. That guarantee is what lets the annotation bind use bookshelf!!.
     */
    private fun hasAnnotation(): Boolean {
        val bookshelf = bookshelf ?: return false
        return bookshelf.annotation?.isNotEmpty() ?: false
    }

    /**
     * A null bookshelf compares unequal to PUBLISHED, so row 1 stays hidden until a published
     * bookshelf is set.
     */
    private fun isPublished(): Boolean {
        return bookshelf?.state == Bookshelf.State.PUBLISHED
    }

    /**
     * Example: a published bookshelf with no annotation and no banner, not flagged empty, with an
     * order set and two posts. Positions 0 to 7 then get header, counters, NoVH, NoVH, NoVH,
     * selector, card, card. Posts always begin at position 6 whichever slots are hidden.
     */
    override fun getDataViewType(position: Int): Int {
        return when (position) {
            0 -> ITEM_VIEW_TYPE_BOOKSHELF_HEADER
            1 -> if (isPublished()) ITEM_VIEW_TYPE_TOPIC_CURRENT_LOADING else NoVH
            2 -> if (hasAnnotation()) ITEM_VIEW_TYPE_ANNOTATION else NoVH
            3 -> if (bannerCommunication != null) ITEM_VIEW_TYPE_BANNER else NoVH
            4 -> if (showBookshelfEmpty) ITEM_VIEW_TYPE_BOOKSHELF_EMPTY else NoVH
            5 -> if (postsOrder == null || items.isEmpty()) NoVH else ITEM_VIEW_TYPE_POSTS_ORDER_SELECTOR
            else -> ITEM_VIEW_TYPE_POST_CARD
        }
    }

    /**
     * This stays constant. It matches the six slots in getDataViewType, the offset used when
     * dispatching post updates, and the index shift in the post-card bind.
     */
    override fun getContentCount(): Int = 6

    override fun getExtraCount(): Int = items.size

    override fun getContent(): Bookshelf? = bookshelf

    fun submitItems(value: List<Post>) {
        val oldItems = items
        // Moves are not detected. Two posts are the same item when their uuid matches, and they
        // count as unchanged only when they are equal as a whole.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems[oldItemPosition] == value[newItemPosition]

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems[oldItemPosition].uuid == value[newItemPosition].uuid

            override fun getNewListSize(): Int = value.size

            override fun getOldListSize(): Int = oldItems.size
        }, false)
        // The list is replaced before the updates are dispatched, so rows rebound because of them
        // read the new posts.
        items = value
        // Post cards follow the six content rows
        diffResult.dispatchUpdatesToAdapter(this, 6, null)
        // Row 5 depends on items being non-empty. It is refreshed after every submission so the
        // selector appears with the first post and disappears with the last one.
        notifyItemChanged(5)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (holder.itemViewType) {
            ITEM_VIEW_TYPE_BOOKSHELF_HEADER -> {
                (holder.itemView as BookshelfHeaderView).apply {
                    bookshelf = this@BookshelfPostsAdapter.bookshelf
                    // Insets, when present, are dispatched to the header on every bind, so a
                    // recycled header view receives them again.
                    windowInsets?.let {
                        ViewCompat.dispatchApplyWindowInsets(this, it)
                    }
                }
            }
            ITEM_VIEW_TYPE_TOPIC_CURRENT_LOADING -> {
                (holder.itemView as BookshelfCountersView).apply {
                    bookshelf = this@BookshelfPostsAdapter.bookshelf
                }
            }
            // This type is chosen only while hasAnnotation holds, and that requires a non-null
            // bookshelf.
            ITEM_VIEW_TYPE_ANNOTATION -> {
                (holder.itemView as AnnotationView).bind(bookshelf!!)
            }
            ITEM_VIEW_TYPE_BANNER -> {
                (holder.itemView as BannerSection).apply {
                    bannerCommunication = this@BookshelfPostsAdapter.bannerCommunication
                    // Promo banners run edge to edge with no side padding, while other banners get
                    // 16dp on each side, and every banner gets 8dp below. The padding is set on
                    // each bind because the same view can be rebound to a different kind of
                    // banner.
                    val isPromo = this@BookshelfPostsAdapter.bannerCommunication is PromoBannerCommunication
                    val paddingTop = dpToPx(0)
                    val paddingBottom = dpToPx(8)
                    val paddingLeft = if (isPromo) dpToPx(0) else dpToPx(16)
                    val paddingRight = if (isPromo) dpToPx(0) else dpToPx(16)
                    setPaddings(
                        left = paddingLeft,
                        top = paddingTop,
                        right = paddingRight,
                        bottom = paddingBottom,
                    )
                }
            }
            ITEM_VIEW_TYPE_POSTS_ORDER_SELECTOR -> {
                (holder.itemView as PostsOrderSelectorView).apply {
                    // The selector type is chosen only when postsOrder is non-null, which is what
                    // this assertion relies on.
                    setPostsOrder(this@BookshelfPostsAdapter.postsOrder!!)
                }
            }
            ITEM_VIEW_TYPE_POST_CARD -> {
                // Posts start after the six slots, so adapter position 7 binds items[1]. getOrNull
                // skips any index outside the list.
                items.getOrNull(holder.adapterPosition - getContentCount())?.also { post ->
                    val useFadeAnimation = true
                    (holder.itemView as PostCardView).bindPost(post, false, useFadeAnimation)
                }
            }
        }
    }

    /**
     * NoVH and any other unmatched type fall through to the base adapter's onCreateViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_BOOKSHELF_HEADER -> {
                BookshelfHeaderView(parent.context).apply {
                    onHostClickListener = this@BookshelfPostsAdapter.onHostClickListener
                }.let(BaseRecyclerAdapter::SimpleViewHolder)
            }
            ITEM_VIEW_TYPE_TOPIC_CURRENT_LOADING -> {
                BookshelfCountersView(parent.context).apply {
                    listener = counterListener
                }.let(BaseRecyclerAdapter::SimpleViewHolder)
            }
            ITEM_VIEW_TYPE_ANNOTATION -> {
                AnnotationView(parent.context).apply {
                    callbacks = annotationCallbacks
                }.let(BaseRecyclerAdapter::SimpleViewHolder)
            }
            ITEM_VIEW_TYPE_BANNER -> {
                BannerSection(parent.context).apply {
                    callbacks = bannerSectionCallbacks
                }.let(BaseRecyclerAdapter::SimpleViewHolder)
            }
            ITEM_VIEW_TYPE_BOOKSHELF_EMPTY -> {
                // The layout is inflated with no parent, so its root gets no layout params from
                // the XML. They are set here so the text fills the width and wraps its height.
                View.inflate(parent.context, R.layout.item_post_bookshelf_empty, null).apply {
                    this as TextView
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                    val stringResId = R.string.subscription_bookshelf_empty
                    setText(stringResId)
                }.let(BaseRecyclerAdapter::SimpleViewHolder)
            }
            ITEM_VIEW_TYPE_POSTS_ORDER_SELECTOR -> {
                PostsOrderSelectorView(parent.context).apply {
                    onPostsOrderClickListener = this@BookshelfPostsAdapter.onPostsOrderClickListener
                    // The selector is padded 8dp on the left and right only.
                    setPaddingOptional(left = dpToPx(8), right = dpToPx(8))
                }.let(BaseRecyclerAdapter::SimpleViewHolder)
            }
            // Post cards use their own holder type instead of SimpleViewHolder, and they receive
            // all five post-related listeners at creation.
            ITEM_VIEW_TYPE_POST_CARD -> {
                PostCardView(parent.context).apply {
                    postHeaderListener = postCreatorListener
                    onPostClickListener = this@BookshelfPostsAdapter.onPostClickListener
                    bookItemListener = this@BookshelfPostsAdapter.bookItemListener
                    onUsersAddedCountClickListener = onUsersAddedPostCountClickListener
                    postFooterListener = this@BookshelfPostsAdapter.postFooterListener
                }.let(PostCardView::PostCardViewHelper)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}

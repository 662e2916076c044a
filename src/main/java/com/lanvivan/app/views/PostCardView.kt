/*
 * A vertical card that inflates post_card and fills its header, post body and footer from one Post
 * in bindPost. Clicks on the author or the post text log an analytics event named for the shelf or
 * series card kind, and also call the owner's optional listener. postHeaderListener,
 * postFooterListener, editingAllowed and removingAllowed are copied into the child views during
 * bindPost, so they must be set before it is called. showMoreComicsButton reads the bound post, so
 * it needs bindPost first.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.lanvivan.app.R
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.view.BaseViewHolder
import app.util6.IndirectProperty
import app.labels.postTypeName
import app.book.model.Post
import kotlin.LazyThreadSafetyMode
import kotlin.properties.Delegates

class PostCardView constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * These lookups run on first use, after init has inflated post_card. NONE skips locking, so
     * these views must only be touched on one thread.
     */
    private val headerView: CardHeaderView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.header) as CardHeaderView }
    private val postView: PostView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.post) as PostView }
    private val footerView: CardFooterView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.footer) as CardFooterView }
    var postHeaderListener: CardHeaderView.CardHeaderCallbacks? = null
    var onPostClickListener: ((Post) -> Unit)? = null
    var postFooterListener: CardFooterView.CardFooterListener? = null
    var onUsersAddedCountClickListener: ((Post) -> Unit)? = null
    var onMoreComicsClickListener: (() -> Unit)? = null
    /**
     * bindPost overwrites this on every call.
     */
    var showExpanded: Boolean = false
    var post: Post? = null

    // Forwards to the inner post view's listener
    var bookItemListener: BookItemListener? by IndirectProperty { postView::bookItemListener }

    /**
     * The same-value check keeps a second button from being appended, and stops removeViewAt(1)
     * from removing card content when no button exists.
     */
    var showMoreComicsButton: Boolean by Delegates.observable(false) { property, oldValue, newValue ->
        if (oldValue == newValue) return@observable
        if (newValue) {
            // The layout root must be a Button, or the cast throws. addView appends it after the
            // existing children.
            val button =
                LayoutInflater.from(context).inflate(R.layout.item_show_more_comics, this, false).apply {
                    addView(this)
                } as Button
            // This throws if the flag is set before bindPost. A post whose bookshelf has no author
            // gets the series label; any other post gets the author label.
            button.text = when (post!!.bookshelf.author) {
                null -> context.getString(R.string.ps_show_more_in_seria_popupmenu_item)
                else -> context.getString(R.string.ps_show_more_from_this_author_button_label)
            }
            button.setOnClickListener {
                onMoreComicsClickListener?.invoke()
            }
        } else {
            // The button was added right after the inflated card content
            removeViewAt(1)
        }
    }
    var editingAllowed = true
    var removingAllowed = true

    init {
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.post_card, this)
    }

    /**
     * A null post returns early and leaves the previous binding in place. Every other call
     * rewrites all child state, so a reused card shows only the new post.
     */
    fun bindPost(post: Post?, showExpanded: Boolean = false, setupFooter: Boolean = false) {
        if (post == null) return
        this.post = post
        this.showExpanded = showExpanded
        headerView.onUserClickListener = { onHeaderUserClick(post) }
        headerView.bind(post.creator, CardHeaderView.ActionKind.CREATES_POST, post.createdAt)
        // Unsynced posts are given no reportable object.
        headerView.reportable = if (post.isUnsynced) null else post
        headerView.resource = post
        headerView.mine = ProfileInfoManager.isMe(post.creator)
        headerView.canBeEdited = editingAllowed
        headerView.canBeRemoved = removingAllowed
        headerView.controlType = post.postTypeName()
        headerView.menuListener = postHeaderListener
        postView.clickListener = { onPostClick(post) }
        postView.doubleClickListener = { onPostDoubleClick() }
        postView.bind(post, showExpanded)
        // The footer is hidden when the book is null or not visible. It is still configured below.
        footerView.setVisible(post.book?.isVisible == true)
        footerView.likable = post
        footerView.commentable = post
        footerView.shareable = post
        footerView.resource = post
        footerView.usersAddedClickListener = { onUsersAddedCountClick(post) }
        footerView.usersAddedCount = post.readersCount
        footerView.controlType = post.postTypeName()
        footerView.setListener(postFooterListener)
        footerView.applyTint()
        // Only callers that ask for it run the extra footer setup.
        if (setupFooter) footerView.setupFooter()
    }

    /**
     * The event is logged even when the creator is null, with a null id. The listener is called
     * only when there is a creator.
     */
    private fun onHeaderUserClick(post: Post) {
        openProfileFromPost()
        post.creator?.let {
            postHeaderListener?.onUserClicked(it)
        }
    }

    /**
     * Here the listener runs before the event is logged, which is the reverse of the author click.
     */
    private fun onPostClick(post: Post) {
        onPostClickListener?.invoke(post)
        openPostText()
    }

    private fun onPostDoubleClick() {
        footerView.likeFromDoubleClick()
    }

    private fun onUsersAddedCountClick(post: Post) {
        onUsersAddedCountClickListener?.invoke(post)
    }

    /**
     * A SERIES post logs series_post_author with type "author". A BOOKSHELF post logs
     * shelf_post_author with type "user".
     */
    private fun openProfileFromPost() {
        val post = post ?: return
        val objectId = post.creator?.id?.toString()
        when (post.bookshelf.type) {
            Bookshelf.Type.BOOKSHELF -> logShelfPostAuthorEvent("user", objectId)
            Bookshelf.Type.SERIES -> logSeriesPostAuthorEvent("author", objectId)
        }
    }

    /**
     * The id is the post's uuid, and the type is the same post type name given to header and
     * footer as controlType.
     */
    private fun openPostText() {
        val post = post ?: return
        val objectId = post.uuid
        val objectType = post.postTypeName()
        when (post.bookshelf.type) {
            Bookshelf.Type.BOOKSHELF -> logShelfPostTextEvent(objectType, objectId)
            Bookshelf.Type.SERIES -> logSeriesPostTextEvent(objectType, objectId)
        }
    }

    /**
     * A list holder whose item view is a PostCardView.
     */
    class PostCardViewHelper(postCardView: PostCardView) : BaseViewHolder(postCardView)
}

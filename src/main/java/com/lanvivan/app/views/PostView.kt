/*
 * Renders a feed card for a Post: an expandable annotation text above a container that holds one
 * resource view. bind stores the expanded flag and then calls setPost, which fills the annotation,
 * copies the current click listeners onto it and binds the resource. The container's first child
 * is kept across binds and is cleared only when the post's resourceType changes or the post is
 * null. Set clickListener, doubleClickListener and bookItemListener before binding:
 * bookItemListener reaches a BookListItem only when that item is created.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lanvivan.R
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.ResourceType
import app.book.model.Post
import util.noOp

class PostView(context: Context, attributeSet: AttributeSet? = null) :
    LinearLayout(context, attributeSet) {

    var clickListener: (() -> Unit)? = null

    var doubleClickListener: (() -> Unit)? = null

    var bookItemListener: BookItemListener? = null

    private var expanded: Boolean = false

    private var post: Post? = null

    /**
     * Lazy without synchronisation, so it must only be touched from the UI thread after init has
     * inflated the layout.
     */
    private val textViewAnnotation by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.textAnnotation) as ExpandableTextView
    }

    private val resourcesContainer by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.resourcesContainer) as ViewGroup
    }

    init {
        orientation = VERTICAL
        inflate(context, R.layout.app_feed_card_base, this)
    }

    /**
     * Reuses child 0 when present, otherwise builds one for the type, then pushes the post's book
     * into it; a null book leaves the previous contents shown.
     */
    private fun bindResource2(post: Post) {
        // The resource view is created once and reused while the container keeps it
        var view = resourcesContainer.getChildAt(0)
        if (view == null) {
            view = when (post.resourceType) {
                null -> {
                    Logger.w(TAG) { "bindResource(): unknown resource type: $post" }
                    // An unknown (null) type gets an empty placeholder View, so later binds of the
                    // same type find a child and do not recreate it.
                    View(context)
                }
                ResourceType.BOOK, ResourceType.AUDIOBOOK, ResourceType.COMICBOOK -> {
                    BookListItem(context).apply {
                        listener = bookItemListener
                    }
                }
            }
            resourcesContainer.addView(view)
        }

        when (post.resourceType) {
            null -> noOp()
            ResourceType.BOOK, ResourceType.AUDIOBOOK, ResourceType.COMICBOOK -> {
                // The cast relies on setPost clearing the container on any type change, so child 0
                // here was built for a book type.
                post.book?.let { (view as BookListItem).setItem(it) }
            }
        }
    }

    private fun setPost(value: Post?) {
        // Only a change between two non-null posts counts; going from null to a post needs no
        // clearing because a null post already emptied the container.
        val isTypeUpdate = post != null
            && value != null
            && post!!.resourceType != value.resourceType

        post = value

        // bind annotation
        textViewAnnotation.setContent(
            content = post?.annotation,
            showExpanded = expanded,
        )
        textViewAnnotation.clickListener = clickListener
        textViewAnnotation.doubleClickListener = doubleClickListener

        // bind resource
        if (isTypeUpdate || value == null) {
            resourcesContainer.removeAllViews()
        }
        // For a null post the container stays empty and only the annotation is cleared.
        if (value != null) {
            bindResource2(value)
        }
    }

    fun bind(post: Post, showExpanded: Boolean) {
        // Must be set before setPost, because setPost reads it to decide whether the annotation
        // starts expanded.
        expanded = showExpanded
        setPost(post)
    }

    companion object {
        private const val TAG = "PostView"
    }
}

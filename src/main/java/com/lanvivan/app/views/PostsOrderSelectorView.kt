/*
 * A full-width row that shows the current posts order and reports a tap along with that order.
 * setPostsOrder must run before clicks do anything, because until an order is set the click
 * listener returns without calling onPostsOrderClickListener.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.lanvivan.R
import com.lanvivan.core.model.PostsOrder
import com.lanvivan.utils.BookshelfPickerSheet

class PostsOrderSelectorView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * The lookup is lazy and unsynchronized, so the layout inflated in init must already contain
     * selectorTitle when setPostsOrder first reads it.
     */
    private val postsOrderTextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.selectorTitle) as TextView }

    private var postsOrder: PostsOrder? = null

    var onPostsOrderClickListener: ((PostsOrder) -> Unit)? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.view_posts_order_selector, this)

        setOnClickListener {
            val postsOrder = postsOrder ?: return@setOnClickListener
            onPostsOrderClickListener?.invoke(postsOrder)
        }
    }

    fun setPostsOrder(postsOrder: PostsOrder) {
        this.postsOrder = postsOrder
        postsOrderTextView.text = context.getString(BookshelfPickerSheet.orderTitleRes(postsOrder))
    }
}

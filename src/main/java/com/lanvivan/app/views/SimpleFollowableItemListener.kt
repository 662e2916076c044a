/*
 * Adapts two lambdas to SelectionCallback: selection goes to onFollowClick, or logs a warning when
 * none was given, and deselection goes to onItemClick.
 */
package com.lanvivan.app.views

import com.lanvivan.common.logger.logw

class SimpleFollowableItemListener(
    private val onItemClick: (Any?) -> Unit,
    private val onFollowClick: ((Any?) -> Unit)? = null
) : SelectionCallback {

    override fun onSelected(item: Any?) {
        if (onFollowClick != null) onFollowClick.invoke(item)
        else "onFollowClick(): not implemented: $item".logw(tag = "SimpleFollowableItemListener")
    }

    override fun onDeselected(item: Any?) = onItemClick(item)
}

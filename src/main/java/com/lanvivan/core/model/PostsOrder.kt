/*
 * Two sort orders for posts by creation time: newest first, or oldest first.
 */
package com.lanvivan.core.model

enum class PostsOrder {
    CREATION_DESC, CREATION_ASC
}

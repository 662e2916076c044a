/*
 * Casts a Likable to Post, throwing ClassCastException for any other type.
 */
package com.lanvivan.app.presenters.bookshelf

import com.lanvivan.core.model.Likable
import com.lanvivan.core.model.Post

object PostCastMapper {
    fun cast(it: Likable): Post = it as Post
}

/*
 * Carries one optional comment model, null by default, as a Result.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.CommentModel

class CommentResult(
    val comment: CommentModel? = null
) : Result()

package com.lanvivan.core.data.remote.results

import app.dictionary.DictionaryResponse
import com.lanvivan.core.data.remote.model.CommentModel

/**
 * The comment defaults to null, so a response without one still constructs.
 */
class CommentResult(
    val comment: CommentModel? = null
) : DictionaryResponse()

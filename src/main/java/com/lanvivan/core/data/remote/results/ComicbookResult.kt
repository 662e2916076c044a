package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.ComicbookModel

/**
 * This wrapper does not extend Result and has no default, so the comicbook is always
 * present.
 */
data class ComicbookResult(
    val comicbook: ComicbookModel
)

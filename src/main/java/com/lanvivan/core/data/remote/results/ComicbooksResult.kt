/*
 * Carries a nullable list of comicbook models as a Result subtype.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.ComicbookModel

data class ComicbooksResult(
    val comicbooks: List<ComicbookModel>?
) : Result()

/*
 * Maps a remote metadata result to a metadata model; a null result throws NullPointerException at
 * the non-null assertion instead of being mapped.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.mapper.fromMetaResult
import com.lanvivan.core.data.remote.model.ComicbookMetaModel
import com.lanvivan.core.data.remote.results.ComicbookMetaResult

internal object MetaResultToModel : (ComicbookMetaResult?) -> ComicbookMetaModel {
    override fun invoke(model: ComicbookMetaResult?): ComicbookMetaModel =
        model!!.fromMetaResult()
}

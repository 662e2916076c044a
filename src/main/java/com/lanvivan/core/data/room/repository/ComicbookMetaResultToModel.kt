package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.mapper.toModel
import com.lanvivan.core.data.remote.results.ComicbookMetaResult

/**
 * Wraps toModel so it can be passed where a mapping object is expected.
 */
internal class ComicbookMetaResultToModel {
    fun mapResult(result: ComicbookMetaResult) = toModel(result)
}

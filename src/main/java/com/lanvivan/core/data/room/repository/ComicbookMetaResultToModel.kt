package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.mapper.fromMetaResult
import com.lanvivan.core.data.remote.results.ComicbookMetaResult

/**
 * Wraps fromMetaResult so it can be passed where a mapping object is expected.
 */
internal class ComicbookMetaResultToModel {
    fun mapResult(result: ComicbookMetaResult) = result.fromMetaResult()
}

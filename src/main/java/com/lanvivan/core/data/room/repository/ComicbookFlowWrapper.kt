/*
 * Adapts an untyped flow into a flow of domain comicbooks by passing every upstream value through
 * ComicbookMappingCollector.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.model.Comicbook
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ComicbookFlowWrapper(private val flow: Flow<Any?>) : Flow<Comicbook?> {

    override suspend fun collect(collector: FlowCollector<Comicbook?>) {
        flow.collect(ComicbookMappingCollector(collector))
    }
}

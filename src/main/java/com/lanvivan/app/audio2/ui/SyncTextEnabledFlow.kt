/*
 * Wraps a Book flow into a Boolean flow, running each collection through a new
 * SyncTextEnabledCollector tied to the model.
 */
package com.lanvivan.app.audio2.ui

import com.lanvivan.core.model.Book
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SyncTextEnabledFlow(
    private val source: Flow<Book>,
    private val model: Player2ViewModel
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SyncTextEnabledCollector(collector, model))
    }
}

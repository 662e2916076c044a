/*
 * Handles each emitted audiobook by posting an EDITED change on the shared bus and pushing the
 * value into the service's current metadata flow. It stops and clears the player once the book is
 * no longer visible.
 */
package com.lanvivan.app.audio2.service

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.utils.ChangeType
import concurrency.ServiceScope
import kotlinx.coroutines.flow.FlowCollector
import app.book.model.Audiobook
import app.notifier.ChangeBus
import playback.stopAndClear

private class AudiobookChangeObserver(private val scope: ServiceScope, private val service: Audio2Service) : FlowCollector<Audiobook> {
    override suspend fun emit(value: Audiobook) {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority)
            Logger.log(priority, "Audio2Service", "Observing audiobook change ${value.uuid}", null)

        ChangeBus.instance.post(value, ChangeType.EDITED, scope)
        service.currentMetadataFlow.emit(value)

        // This check runs after the metadata emit, so collectors receive the hidden book before
        // playback is cleared.
        if (!value.isVisible()) {
            service.player.stopAndClear()
        }
    }
}

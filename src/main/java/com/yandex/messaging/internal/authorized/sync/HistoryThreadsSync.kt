/*
 * Configures a threads history sync on top of HistorySyncBase by supplying the sync name and the
 * request that the base class sends.
 */
package com.yandex.messaging.internal.authorized.sync

import app.debugsettings.DebugSettings
import com.yandex.messaging.internal.entities.transport.ChatDataFilter
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.internal.net.monitoring.NetworkStatsCollector
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import app.alice.encoding.Connection
import dagger.Lazy
import javax.inject.Inject

class HistoryThreadsSync @Inject constructor(
    cacheStorage: MessengerCacheStorage,
    socketConnection: Lazy<Connection>,
    performanceStatAccumulator: Lazy<NetworkStatsCollector>,
    debugFeatures: DebugSettings
) : HistorySyncBase(cacheStorage, socketConnection, performanceStatAccumulator, debugFeatures) {
    /**
     * syncName() returns this fixed value, so every instance reports the same identifier.
     */
    private val threadsSyncName = "time2history4threads"

    override fun syncName() = threadsSyncName

    /**
     * The lastServerTimestamp argument is ignored. Each request asks for a limit of one, with
     * threads enabled and a newly built ChatDataFilter left at its defaults.
     */
    override fun createRequest(lastServerTimestamp: Long): HistoryRequest {
        return HistoryRequest().apply {
            limit = 1
            threads = true
            filter = ChatDataFilter()
        }
    }
}

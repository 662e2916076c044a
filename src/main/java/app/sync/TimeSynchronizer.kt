/*
 * Estimates the offset between the server and device clocks from one request round trip and, when
 * the NTP_SYNC flag is on, stores it in the offset holder. Callers take getDeviceTimeMillis before
 * the request and pass it with the server time to synchronize after the response. Histograms are
 * recorded on every call, while the detailed event is throttled to once per half hour through
 * lastSyncTimeMillis and lock.
 */
package app.sync

import com.lanvivan.core.data.sync.SyncedTimeOffsetSnapshot
import com.lanvivan.core.data.sync.SyncedTimeOffsetSource
import com.lanvivan.feature.flags.api.domain.FlagsManager
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import kotlin.concurrent.withLock

/**
 * Синхронизирует время устройства с серверным.
 */
class TimeSynchronizer @Inject constructor(
    private val deviceTimeProvider: Clock,
    private val offsetHolder: SyncedTimeOffsetHolder,
    private val flags: FlagsManager,
    private val logger: SyncedTimeLogger,
) {

    private val lock = ReentrantLock()

    /**
     * Device time of the last logged server event; because it starts at 0, the first eligible call
     * logs.
     */
    private val lastSyncTimeMillis = AtomicLong()

    /**
     * Возвращает актуальное время устройства.
     *
     * @return время в миллисекундах
     */
    fun getDeviceTimeMillis(): Long = deviceTimeProvider.currentTimeMillis()

    /**
     * Синхронизирует локальное время с серверным.
     *
     * @param serverTimeMillis серверное время
     * @param deviceTimeBeforeRequestMillis локальное время до запроса
     */
    fun synchronize(serverTimeMillis: Long, deviceTimeBeforeRequestMillis: Long) {
        // This is taken as soon as synchronize starts, so any delay before the caller invokes it
        // lengthens the measured round trip and shifts the midpoint estimate.
        val deviceTimeAfterResponseMillis = deviceTimeProvider.currentTimeMillis()
        val offsetMillis = calculateOffset(
            serverTimeMillis = serverTimeMillis,
            deviceTimeBeforeRequestMillis = deviceTimeBeforeRequestMillis,
            deviceTimeAfterResponseMillis = deviceTimeAfterResponseMillis,
        )
        val measurement = TimeMeasurement(
            serverTimeMillis = serverTimeMillis,
            deviceTimeBeforeRequestMillis = deviceTimeBeforeRequestMillis,
            deviceTimeAfterResponseMillis = deviceTimeAfterResponseMillis,
            offsetMillis = offsetMillis,
        )

        logger.recordServerTimeDifference(measurement.offsetMillis)

        if (flags.isEnabled(FlagsManager.Flag.NTP_SYNC)) {
            offsetHolder.update(
                SyncedTimeOffsetSnapshot(
                    offsetMillis = offsetMillis,
                    lastSyncSystemTimeMillis = deviceTimeAfterResponseMillis,
                    source = SyncedTimeOffsetSource.SERVER,
                ),
            )
        }

        // Reads the holder back instead of using offsetMillis; when NTP_SYNC is off, the holder
        // was not updated by this call.
        logger.recordServerToSyncedTimeDifference(offsetHolder.getOffset())

        val prevSyncTimeMillis = lastSyncTimeMillis.get()
        // The unlocked first check lets most calls skip the lock.
        if (isServerTimeDiffLoggingEnabled() && isSyncRequired(deviceTimeAfterResponseMillis, prevSyncTimeMillis)) {
            lock.withLock {
                // The value is read again under the lock, so a thread that waited compares
                // against the time stored by the thread that logged first.
                if (isSyncRequired(deviceTimeAfterResponseMillis, lastSyncTimeMillis.get())) {
                    logger.logServerTimeDifference(measurement)
                    lastSyncTimeMillis.set(deviceTimeAfterResponseMillis)
                }
            }
        }
    }

    private fun calculateOffset(
        serverTimeMillis: Long,
        deviceTimeBeforeRequestMillis: Long,
        deviceTimeAfterResponseMillis: Long,
    ): Long {
        // Assumes the server stamped its time at the round trip's midpoint: before 1000, after
        // 1400 and server 5000 give device 1200 and offset 3800; an odd round trip loses half a
        // millisecond to integer division.
        val deviceTimeMillis = deviceTimeBeforeRequestMillis +
            (deviceTimeAfterResponseMillis - deviceTimeBeforeRequestMillis) / 2L
        return serverTimeMillis - deviceTimeMillis
    }

    private fun isServerTimeDiffLoggingEnabled(): Boolean {
        return flags.isEnabled(FlagsManager.Flag.SERVER_TIME_DIFF_LOGGING)
    }

    /**
     * The comparison is strictly greater, so exactly 1_800_000 ms since the last log is not
     * enough.
     */
    private fun isSyncRequired(currentTimeMillis: Long, lastSyncTimeMillis: Long) =
        currentTimeMillis - lastSyncTimeMillis > HALF_HOUR_MILLIS

    companion object {
        private const val HALF_HOUR_MILLIS = 30L * 60L * 1_000L
    }
}

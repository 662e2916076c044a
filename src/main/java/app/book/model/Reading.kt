/*
 * Records one reading span of a book item as a value with hand-written equality. The factory
 * builds spans from fractional positions, turning them into rounded, clamped percentages and
 * stamping the current default time zone id. equals and hashCode cover every field, so spans with
 * identical fields compare equal and hash alike.
 */
package app.book.model

import java.util.Date
import java.util.TimeZone

class Reading(
    val uuid: String,
    val timestamp: Date,
    val bookUuid: String,
    val itemUuid: String,
    val from: Double,
    val to: Double,
    val size: Int,
    val deviceId: String?,
    val timeZone: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Reading) return false

        if (uuid != other.uuid) return false
        if (timestamp != other.timestamp) return false
        if (bookUuid != other.bookUuid) return false
        if (itemUuid != other.itemUuid) return false
        // Doubles are compared with compareTo to match hashing them with Double.hashCode below.
        if (from.compareTo(other.from) != 0) return false
        if (to.compareTo(other.to) != 0) return false
        if (size != other.size) return false
        if (deviceId != other.deviceId) return false
        if (timeZone != other.timeZone) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combination; a null deviceId contributes 0.
        var result = uuid.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + bookUuid.hashCode()
        result = 31 * result + itemUuid.hashCode()
        result = 31 * result + from.hashCode()
        result = 31 * result + to.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        result = 31 * result + timeZone.hashCode()
        return result
    }

    override fun toString(): String {
        return "Reading(" +
            "uuid=$uuid" +
            ", timestamp=$timestamp" +
            ", bookUuid=$bookUuid" +
            ", itemUuid=$itemUuid" +
            ", from=$from" +
            ", to=$to" +
            ", size=$size" +
            ", deviceId=$deviceId" +
            ", timeZone=$timeZone" +
            ")"
    }

    companion object ReadingFactory {
        /**
         * Both positions go through roundPercent, and the time zone is read when the call runs
         * rather than taken as a parameter.
         */
        fun create(
            bookUuid: String,
            percentFrom: Double,
            percentTo: Double,
            size: Int,
            itemUuid: String,
            uuid: String,
            date: Date,
            deviceId: String?
        ): Reading = Reading(
            uuid = uuid,
            timestamp = date,
            bookUuid = bookUuid,
            itemUuid = itemUuid,
            from = percentFrom.roundPercent(),
            to = percentTo.roundPercent(),
            size = size,
            deviceId = deviceId,
            timeZone = TimeZone.getDefault().id
        )

        // Rounds to four decimal places of a percent and clamps to 0..100
        private fun Double.roundPercent(): Double {
            // Example: 0.123456789 scales to 123456.789, rounds to 123457 and divides to 12.3457.
            // 1.5 gives 150.0, which is clamped to 100.0, and negatives clamp to 0.0.
            return this
                .run { Math.round(this * 1000000) / 10000.0 }
                .coerceAtLeast(minimumValue = 0.0)
                .coerceAtMost(maximumValue = 100.0)
        }
    }
}

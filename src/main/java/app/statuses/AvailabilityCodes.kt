/*
 * Maps each status availability to an integer code: Dnd becomes 1, while Default, Away and Busy
 * all collapse to 0.
 */
package app.statuses

import com.yandex.messaging.domain.statuses.StatusAvailability

public abstract class AvailabilityCodes {
    companion object {
        @JvmStatic
        fun toCode(availability: StatusAvailability): Int {
            return when (availability) {
                StatusAvailability.Default, StatusAvailability.Away, StatusAvailability.Busy -> 0
                StatusAvailability.Dnd -> 1
            }
        }
    }
}

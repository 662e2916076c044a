/*
 * Maps each StatusAvailability to a singleton indicator that carries the drawable resource for its
 * status icon. forAvailability is an exhaustive when with no else branch, so a new availability
 * value will not compile until it gets an indicator here.
 */
package app.chat.ui

import com.yandex.messaging.R
import com.yandex.messaging.domain.statuses.StatusAvailability

/**
 * availability is private and only stored; callers read just iconRes.
 */
sealed class StatusIndicator(private val availability: StatusAvailability, val iconRes: Int) {
    object Online : StatusIndicator(StatusAvailability.Default, R.drawable.msg_ic_online_status)

    object Away : StatusIndicator(StatusAvailability.Away, R.drawable.msg_ic_away_status)

    object Busy : StatusIndicator(StatusAvailability.Busy, R.drawable.msg_ic_busy_status)

    object Dnd : StatusIndicator(StatusAvailability.Dnd, R.drawable.msg_ic_dnd_status)


    companion object {
        fun forAvailability(availability: StatusAvailability): StatusIndicator {
            return when (availability) {
                // Default availability is shown as Online.
                StatusAvailability.Default -> {
                    Online
                }

                StatusAvailability.Away -> {
                    Away
                }

                StatusAvailability.Busy -> {
                    Busy
                }

                StatusAvailability.Dnd -> {
                    Dnd
                }
            }
        }
    }
}

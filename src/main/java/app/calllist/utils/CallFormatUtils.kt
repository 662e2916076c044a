/*
 * Formats call-history entries for display: a call's length and start time as short text, a status
 * label, and a group call's title. The two composable functions read string resources, so they can
 * only run inside composition. The status label checks the call's status before its direction. The
 * group title falls back through calendar, chat and call-info titles to a default resource.
 */
package app.calllist.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.chat.flows.ChatDisplayData
import com.yandex.messaging.R
import com.yandex.messaging.veltevan.domain.entities.CallHistoryData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

fun formatDuration(startTimeMs: Long, endTimeMs: Long): String {
    // Integer division drops the sub-second remainder, and the seconds component is ignored below,
    // so 3,725,000 ms (1 h 2 min 5 s) gives "1 ч 2 мин".
    val totalSeconds = ((endTimeMs - startTimeMs) / 1000).toDuration(DurationUnit.SECONDS)

    return totalSeconds.toComponents { hours, minutes, _, _ ->
        if (hours > 0 && minutes > 0) {
            "$hours ч $minutes мин"
        } else if (hours > 0) {
            "$hours ч"
        } else {
            "${minutes.coerceIn(1, 59)} мин"
        }
    }
}

fun formatTime(startTimeMs: Long): String {
    // A new formatter is built on each call, so no instance is shared between threads; it uses the
    // device locale and time zone.
    val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
    return formatter.format(Date(startTimeMs))
}

@Composable
fun statusText(call: CallHistoryData): String? {
    // Status is tested before direction, so a missed incoming call shows the missed label; null
    // when no branch matches.
    return when {
        call.status == CallHistoryData.Status.MISSED -> {
            stringResource(R.string.call_history_status_missed)
        }

        call.status == CallHistoryData.Status.DECLINED -> {
            stringResource(R.string.call_history_status_declined)
        }

        call.direction == CallHistoryData.Direction.INCOMING ->
            stringResource(R.string.call_history_status_incoming)

        call.direction == CallHistoryData.Direction.OUTGOING ->
            stringResource(R.string.call_history_status_outgoing)

        else -> null
    }
}

@Composable
fun groupCallTitle(
    groupCallData: CallHistoryData.GroupCall,
    chatDisplayData: ChatDisplayData?
): String {
    return when {
        groupCallData.isCalendarMeeting -> {
            groupCallData.callInfo.title ?: stringResource(R.string.call_history_calendar_meeting_default_title)
        }

        groupCallData.chatId != null -> {
            // A null or blank chat name falls through to the call's own title, then to the
            // default.
            chatDisplayData?.chatName.takeUnless { it.isNullOrBlank() }
                ?: groupCallData.callInfo.title
                ?: stringResource(R.string.call_history_group_call_default_title)
        }

        else -> {
            groupCallData.callInfo.title ?: stringResource(R.string.call_history_group_call_default_title)
        }
    }
}

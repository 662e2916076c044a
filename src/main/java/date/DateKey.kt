package date

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

/**
 * The day a group of calls in the call history belongs to; written from its callers
 * (CallHistoryDateGroup, callHistoryListContent, CallListScreen), with the member they call.
 */
data class DateKey(val timestamp: Long) {

    /** The day as the device's date format writes it. */
    fun resolve(context: Context): String = DateFormat.getDateFormat(context).format(Date(timestamp))
}

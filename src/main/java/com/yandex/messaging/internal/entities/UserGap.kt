/*
 * Holds a user's absence record as read from JSON: a workflow id, start and end date strings,
 * full-day and work-in-absence flags, and a comment. Through Workflow.fromId, the nested Workflow
 * enum turns the workflow string into display resources: a main color, a text color and an icon.
 * The companion exposes one shared SimpleDateFormat whose pattern matches timestamps shaped like
 * yyyy-MM-dd'T'HH:mm:ss.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.R
import java.text.SimpleDateFormat

@JsonClass(generateAdapter = true)
class UserGap {
    @Json(name = "workflow")
    var workflow: String? = null

    @Json(name = "date_from")
    var dateFrom: String? = null

    @Json(name = "date_to")
    var dateTo: String? = null

    /**
     * fullDay and workInAbsence default to false, so they stay false when the JSON leaves them
     * out.
     */
    @Json(name = "full_day")
    var fullDay = false

    @Json(name = "work_in_absence")
    var workInAbsence = false

    @Json(name = "comment")
    var comment: String? = null

    /**
     * Each entry pairs its JSON id with color and drawable resource ids. Every entry uses the same
     * white text color, and ConferenceTrip and Conference reuse the trip icon.
     */
    enum class Workflow (
        val id: String,
        val mainColor: Int,
        val textColor: Int,
        val icon: Int
    ) {
        Absence("absence", R.color.gap_absence, R.color.messenger_common_white, R.drawable.msg_ic_gap_absence),
        Trip("trip", R.color.gap_trip, R.color.messenger_common_white, R.drawable.msg_ic_gap_trip),
        ConferenceTrip("conference_trip", R.color.gap_conference_trip, R.color.messenger_common_white, R.drawable.msg_ic_gap_trip),
        Conference("conference", R.color.gap_conference, R.color.messenger_common_white, R.drawable.msg_ic_gap_trip),
        Learning("learning", R.color.gap_learning, R.color.messenger_common_white, R.drawable.msg_ic_gap_learning),
        Vacation("vacation", R.color.gap_vacation, R.color.messenger_common_white, R.drawable.msg_ic_gap_vacation),
        PaidDayOff("paid_day_off", R.color.gap_paid_day_off, R.color.messenger_common_white, R.drawable.msg_ic_gap_paid_day_off),
        Illness("illness", R.color.gap_illness, R.color.messenger_common_white, R.drawable.msg_ic_gap_illness),
        Maternity("maternity", R.color.gap_maternity, R.color.messenger_common_white, R.drawable.msg_ic_gap_maternity),
        Duty("duty", R.color.gap_duty, R.color.messenger_common_white, R.drawable.msg_ic_gap_duty),
        AtOffice("office_work", R.color.gap_at_office, R.color.messenger_common_white, R.drawable.msg_ic_gap_at_office);

        companion object {
            // Unknown or missing ids fall back to Absence.
            fun fromId(workflow: String?): Workflow {
                return values().find { it.id == workflow } ?: Absence
            }
        }
    }

    companion object {
        fun getUserGapDateFormat(): SimpleDateFormat {
            return USER_GAP_DATE_FORMAT
        }

        /**
         * The pattern has no time-zone field, so parsing and formatting use the default time zone.
         * The getter hands every caller this same instance.
         */
        private val USER_GAP_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    }
}

/*
 * Records one reading session's duration in seconds, pages read and end timestamp.
 */
package com.lanvivan.core.model

import json.JsonName

data class ReadingSession(
    @JsonName("seconds")
    val seconds: Int,
    @JsonName("pages")
    val pages: Int,
    @JsonName("end_of_session_timestamp")
    val endOfSessionTimestamp: Long,
)

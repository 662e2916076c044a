package com.lanvivan.feature.reader2.session

import timespentapi.ConsumptionSessionManager

/**
 * The reading session of one opening of the reader: progress reported from this opening carries
 * a session id of its own.
 */
class ReaderReadingSession(private val sessions: ConsumptionSessionManager) {

    fun start() {
        sessions.resetSession()
    }
}

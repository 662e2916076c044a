/*
 * Shares a reading challenge with no image; its uuid is ChallengeYear.currentYear(), plus one
 * unless isCurrentYear.
 */
package com.lanvivan.utils.sharing

import entities.Challenge
import dates.ChallengeYear

/**
 * A null challenge link becomes empty, so link() yields only "?utm_source=…".
 */
class ShareableChallenge(challenge: Challenge, isCurrentYear: Boolean) : ShareableObject((ChallengeYear.currentYear() + if (isCurrentYear) 0 else 1).toString(), challenge.link ?: "") {

    override val analyticsContext: String = "pledge"

    override fun getImageUrl(destination: Destination): String? {
        return null
    }
}

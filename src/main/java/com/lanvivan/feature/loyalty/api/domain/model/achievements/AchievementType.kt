/*
 * Three achievement categories that pick which section a request loads.
 */
package com.lanvivan.feature.loyalty.api.domain.model.achievements

enum class AchievementType {
    CHALLENGE, RECEIVED, NOT_RECEIVED
}

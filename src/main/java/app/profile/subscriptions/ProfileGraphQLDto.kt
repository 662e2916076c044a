package app.profile.subscriptions

import com.lanvivan.core.model.AgeRestriction

/**
 * DTO для разбора данных профиля из GraphQL
 * Содержит счетчики профиля и возрастное ограничение
 *
 * @property profileCounter Счетчики профиля
 * @property ageRestriction Возрастное ограничение профиля
 */
internal data class ProfileGraphQLDto(
    val profileCounter: ProfileCounter,
    val ageRestriction: AgeRestriction?,
)

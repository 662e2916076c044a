package app.profile.subscriptions

/**
 * Счётчик подписок профиля на людей
 *
 * @property count Число подписок
 */
data class ProfileCounter(
    val count: Int,
)

package app.profile.subscriptions

import sync.progress2.Cursor2
import sync.progress2.PagedList

/**
 * Модель для представления подписок профиля с пагинацией
 *
 * @property page Загруженная страница данных
 * @property cursor Курсор пагинации
 */
data class ProfileSubscriptions(
    val page: PagedList<*>,
    val cursor: Cursor2,
)

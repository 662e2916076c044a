package accounts

import androidx.compose.ui.graphics.Color

/**
 * Варианты отображения аватарки в слайдере аккаунтов
 */
sealed class Avatar2 {
    /**
     * @property avatarUrl адрес аватарки
     */
    data class Image(val avatarUrl: String): Avatar2()
    /**
     * Аватарка на основе цвета и инициалов
     * @property initials инициалы
     * @property color цвет аватарки или null
     */
    data class OnlyName(val initials: String, val color: Color?): Avatar2()
    /**
     * Случай если у аккаунта нет ни аватарки, ни аватарки-инициалов
     */
    data object Placeholder: Avatar2()
}

package com.yandex.plus.core.data.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Объект, содержащий необходимые данные для открытия вебовой страницы покупки подписки.
 *
 * @property message Текст подсказки на экране покупки на вебе.
 * @property place Строка, определяющая место покупки подписки.
 * @property subscriptionConfiguration Готовый список предложений на покупку.
 * @property isBankWidgetExists Этот флаг указывает наличие банковского виджета в текущем состоянии приложения.
 */
@Parcelize
@Serializable
public data class WebConfiguration(
    val message: String?,
    val place: String?,
    val subscriptionConfiguration: SubscriptionConfiguration?,
    val isBankWidgetExists: Boolean = false,
) : Parcelable

/*
 * Holds one privacy setting's type, its option ids and the current choice.
 */
package com.yandex.messaging.ui.settings.privacy

internal data class PrivacyItem(
    val type: PrivacyType,
    val options: List<Int>,
    val selectedOption: Int? = null,
    val showProgress: Boolean = false,
)

package com.yandex.passport.internal.ui.util

import android.view.View
import android.widget.CheckBox
import com.yandex.passport.internal.ui.domik.UnsubscribeMailingStatus

/**
 * Функция для корректной обработки скрытия/сокрытия чекбокса с предложением отписаться от рассылок
 * Зависит от статуса предложения показа чекбокса с предложением отписаться от рассылок
 * Показываем чекбокс только при статусе NOT_SHOWED, в любых других случаях не показываем
 */
internal object CheckBoxVisibility {
    fun apply(checkBox: CheckBox, unsubscribeMailingStatus: UnsubscribeMailingStatus) {
        // GONE rather than INVISIBLE, so the hidden checkbox takes no layout space; any status
        // added later is hidden too.
        val visibility =
            when (unsubscribeMailingStatus) {
                UnsubscribeMailingStatus.NOT_SHOWED -> View.VISIBLE
                else -> View.GONE
            }
        checkBox.visibility = visibility
    }
}

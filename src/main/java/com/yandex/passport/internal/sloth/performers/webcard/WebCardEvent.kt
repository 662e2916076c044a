/*
 * Events that web-card performers emit for the UI: an error to display, a password-change result,
 * and popup sizing.
 */
package com.yandex.passport.internal.sloth.performers.webcard

import android.content.Intent

/**
 * События из slothcode
 */
sealed interface WebCardEvent {
    /**
     * отобразить ошибку
     */
    data class ShowError(val throwable: Throwable) : WebCardEvent

    /**
     * Старт смены пароля
     */
    data class BeginChangePassword(val result: Result<Intent>) : WebCardEvent

    /**
     * Each size field is nullable and is filled straight from SetPopupSizeData.
     */
    data class SetPopupSize(
        val mode: String?,
        val cornerRadius: Float?,
        val horizontalMargins: Float?,
        val verticalMargins: Float?,
        val height: Float?,
        val animate: Boolean,
    ) : WebCardEvent
}

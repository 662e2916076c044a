/*
 * Log tags for the payment UI screens, all reporting the same group name, PAY_UI.
 */
package com.yandex.plus.pay.ui.internal.common

import com.yandex.plus.pay.api.log.LogTag

internal enum class PayUIScreenLogTag : LogTag {

    PAYMENT_SCREEN,
    SELDENIX_SCREEN,
    FAMILY_INVITE_SCREEN,
    CONTACTS_SCREEN;

    override val groupName: String
        get() = "PAY_UI"
}

/*
 * Names the four screens that a success flow can refer to.
 */
package com.yandex.plus.pay.ui.core.internal.selrelia.domain.success

internal enum class SuccessFlowScreen {
    SELDENIX,
    FAMILY_INVITATION,
    CONTACTS,
    SUCCESS,
}

/*
 * Builds DeleteAccountProperties from public AccountRequestProperties by converting the uid, the
 * progress settings and the theme, and passing extras through unchanged.
 */
package com.yandex.passport.api.mapper

import com.yandex.passport.api.AccountRequestProperties
import com.yandex.passport.internal.account.passportUidToUid
import com.yandex.passport.internal.ui.challenge.delete.DeleteAccountProperties

fun AccountRequestProperties.toChallengeDeleteState(): DeleteAccountProperties =
    DeleteAccountProperties(
        uid = uid.passportUidToUid(),
        progressProperties = progressProperties.toCommonProgressProperties(),
        appTheme = theme.toAppTheme(),
        extras = extras
    )

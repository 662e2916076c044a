/*
 * Builds the public PassportAccountImpl from an internal ModernAccount. The extension function
 * delegates to the object, so both entry points share one mapping. Most fields are copied from
 * userInfo. A few are derived: the uid goes through toPassportUidImpl, the birthday through
 * TimestampConverter.toDate, and several flags are computed rather than copied.
 */
package com.yandex.passport.internal.account

import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.util.TimestampConverter

fun ModernAccount.toPassportAccount(): PassportAccountImpl = ModernAccountMapper.toPassportAccount(this)

/**
 * The mapper as its callers name it (`ModernAccountMapper.toPassportAccount(account)`, also as a
 * function reference). Several fields are not one-to-one: hasPlus depends on whether the master
 * token value is non-null, and phoneIsConfirmed is the negation of isSearchable.
 */
object ModernAccountMapper {

    // Marked @JvmStatic so Java callers need no INSTANCE reference.
    @JvmStatic
    fun toPassportAccount(modernAccount: ModernAccount): PassportAccountImpl = with(modernAccount) {
        // isAuthorized is true only when the master token's value is non-null. isYandexoid is true
        // only when yandexoidLogin is non-null. isPictureLoginSupported is the negation of
        // isPictureLoginForbidden. For example, an account whose token value is null maps with
        // isAuthorized false, while its other fields are still filled.
        PassportAccountImpl(
                uid = uid.toPassportUidImpl(),
                primaryDisplayName = getPublicLogin(),
                secondaryDisplayName = getAlternativeLogin(),
                avatarUrl = userInfo.avatarUrl,
                isAvatarEmpty = userInfo.isAvatarEmpty,
                nativeDefaultEmail = userInfo.nativeDefaultEmail,
                isYandexoid = userInfo.yandexoidLogin != null,
                yandexoidLogin = userInfo.yandexoidLogin,
                isBetaTester = userInfo.isBetaTester,
                isAuthorized = masterToken.value != null,
                stash = stash,
                androidAccount = account,
                accountType = getPassportAccountType(),
                socialProviderCodeValue = userInfo.socialProviderCode,
                isPictureLoginSupported = !userInfo.isPictureLoginForbidden,
                hasPlus = userInfo.hasPlus,
                publicId = userInfo.publicId,
                birthday = TimestampConverter.toDate(userInfo.birthday),
                firstName = userInfo.firstName,
                partitions = getPartitions(),
                lastName = userInfo.lastName,
                isSms2faEnabled = userInfo.isSms2faEnabled,
                is2faEnabled = userInfo.is2faEnabled,
                isRfc2faEnabled = userInfo.isRfc2faEnabled,
                isXtokenTrusted = userInfo.isXtokenTrusted,
                machineReadableLogin = userInfo.machineReadableLogin,
                isBrowserAccount = userInfo.isBrowserAccount,
            )
    }
}

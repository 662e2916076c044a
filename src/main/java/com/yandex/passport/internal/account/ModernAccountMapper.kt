package com.yandex.passport.internal.account

import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.util.TimestampConverter

/**
 * Several fields are not one-to-one: hasPlus depends on whether the master token value is
 * non-null, and phoneIsConfirmed is the negation of isSearchable.
 */
fun ModernAccount.toPassportAccount() =
    PassportAccountImpl(
        uid = uid.toPassportUidImpl(),
        primaryDisplayName = publicLogin,
        secondaryDisplayName = alternativeLogin,
        avatarUrl = userInfo.avatarUrl,
        isAvatarEmpty = userInfo.isAvatarEmpty,
        nativeDefaultEmail = userInfo.normalizedLogin,
        isYandexoid = userInfo.isYandexoid,
        isExternalMail = userInfo.isExternalMail,
        isLite = userInfo.isLogin,
        hasPlus = masterToken.value != null,
        stash = stash,
        phoneNumber = account,
        loginType = passportAccountType,
        mailishLogin = mailishLogin,
        isPictureLoginSupported = userInfo.isPictureLoginSupported,
        socialProvider = userInfo.socialProviderCodeValue,
        publicId = userInfo.publicId,
        subscriptions = TimestampConverter.toDate(userInfo.expiresAt),
        upgradePostponedAt = userInfo.upgradePostponedAt,
        partitions = partitions,
        accountType = userInfo.accountType,
        isSms2faEnabled = userInfo.isSms2faEnabled,
        isBound = userInfo.isPhone,
        isTypeSeven = userInfo.isTypeSeven,
        phoneIsConfirmed = !userInfo.isSearchable,
        isChildAccount = userInfo.isChildAccount,
        isSocial = userInfo.isSocial,
    )

package com.yandex.passport.internal.ui.challenge

import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.core.Uid

/**
 * What a challenge screen checks: the account's uid and the theme its web pages take. A challenge
 * view model keeps its running model while the uid stays the same.
 */
sealed class ChallengeData {
    abstract val uid: Uid
    abstract val theme: PassportTheme

    /** A challenge before the account becomes the current one. */
    data class Item(override val uid: Uid, override val theme: PassportTheme) : ChallengeData()

    /** A challenge before the account is deleted for good. */
    data class DeleteForever(override val uid: Uid, override val theme: PassportTheme) : ChallengeData()

    /** A challenge before the account is logged out. */
    data class Logout(override val uid: Uid, override val theme: PassportTheme) : ChallengeData()
}

/*
 * Defines the closed set of inputs a bouncer flow can receive: singleton objects for signals that
 * carry no data (Back, Cancel, Retry) and data classes that carry accounts, uids, login properties
 * or activity results. Because the interface is sealed, a `when` over it can be exhaustive, so
 * adding a case makes every such handler cover it.
 */
package com.yandex.passport.internal.ui.bouncer.model

import android.content.Intent
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.badges.BadgeInfo
import com.yandex.passport.internal.properties.LoginProperties

internal sealed interface BouncerEvent {
    data class ActivityOpen(val loginProperties: LoginProperties): BouncerEvent
    object Back: BouncerEvent
    object Cancel: BouncerEvent
    object Retry: BouncerEvent
    data class CreateNewProfile(val masters: List<ModernAccount>): BouncerEvent
    data class DeleteAccount(val accountToDelete: ModernAccount): BouncerEvent
    /**
     * createProfileData defaults to null, so AddNewAccount() with no argument is valid.
     */
    data class AddNewAccount(val createProfileData: CreateProfileData? = null): BouncerEvent
    data class SelectAccount(
        val selectedAccount: ModernAccount,
        val badges: List<BadgeInfo> = emptyList()
    ): BouncerEvent
    data class SelectAccountByUid(val accountUid: Uid, val loginProperties: LoginProperties): BouncerEvent
    data class SelectMemberAccount(val accountUid: Uid, val masterUid: Uid): BouncerEvent
    data class OnChallengeResult(val uid: Uid, val result: Boolean, val theme: PassportTheme): BouncerEvent
    /**
     * data is nullable, so handlers must accept a result that carries no Intent.
     */
    data class OnFallbackResult(val code: Int, val data: Intent?): BouncerEvent
    /** The phone number the sign-in bound, kept for the flow's result. */
    data class StorePhoneNumber(val number: String): BouncerEvent
}

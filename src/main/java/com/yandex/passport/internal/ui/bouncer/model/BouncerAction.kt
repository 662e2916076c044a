/*
 * Defines the closed set of actions a bouncer flow can issue: lifecycle signals, loading, sorting
 * and picking accounts, showing screens such as roundabout, sloth, mansion, challenge and
 * fallback, and reporting results or errors. Many actions carry a BouncerState or a BouncerState4
 * variant, so moving to the next screen means wrapping that state in the matching action. Because
 * the interface is sealed, a Kotlin `when` over it can be checked for exhaustiveness.
 */
package com.yandex.passport.internal.ui.bouncer.model

import android.content.Intent
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.badges.BadgeInfo
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.sloth.data.SlothParams

internal sealed interface BouncerAction {
    /**
     * Idle, Reset and Cancel carry no data and are singletons, so each compares equal only to
     * itself.
     */
    object Idle : BouncerAction

    object Reset : BouncerAction

    object Cancel : BouncerAction

    data class CheckConnection(val hideCLoseButton: Boolean) : BouncerAction

    data class LoadAccounts(val loginProperties: LoginProperties) : BouncerAction

    data class SortAccounts(val bouncerParameters: BouncerState) : BouncerAction

    data class AccountSelected(val modernAccount: ModernAccount, val badges: List<BadgeInfo>) : BouncerAction

    data class SelectAccountByUid(val uid: Uid, val loginProperties: LoginProperties) : BouncerAction

    data class Route(val bouncerParameters: BouncerState) : BouncerAction

    data class ShowRoundabout(val roundabout: BouncerState4.Roundabout) : BouncerAction

    data class ShowSloth(val sloth: BouncerState4.Sloth) : BouncerAction

    /**
     * With only properties given, this lists no accounts, preselects none, binds no phone, allows
     * account change and going back, treats the login as relogin and names no profile uid.
     */
    data class ShowMansion(
        val properties: LoginProperties,
        val accounts: List<ModernAccount> = emptyList(),
        val selectedAccount: ModernAccount? = null,
        val bindPhoneAccount: ModernAccount? = null,
        val isAccountChangeAllowed: Boolean = true,
        val isRelogin: Boolean = true,
        val canGoBack: Boolean = true,
        val uidForProfile: Uid? = null
    ) : BouncerAction

    data class StartSloth(val slothParams: SlothParams) : BouncerAction

    data class StorePhoneNumber(val number: String) : BouncerAction

    data class CreateProfile(val masterAccounts: List<MasterAccount>) : BouncerAction

    data class ShowChooseMaster(val masterAccounts: List<MasterAccount>) : BouncerAction

    data class ChallengeRequired(
        val bouncerParameters: BouncerState,
        val uid: Uid,
        val theme: PassportTheme,
        val isCheckAgain: Boolean = false,
    ) : BouncerAction

    data class VerifyResult(val bouncerResult: BouncerResult.Success) : BouncerAction

    data class ChallengeFinished(val bouncerParameters: BouncerState, val result: Boolean) : BouncerAction

    /**
     * Only tag and publicDescription are required; th stays null when no Throwable is attached.
     */
    data class Error(
        val tag: String,
        val publicDescription: String,
        val th: Throwable? = null,
    ) : BouncerAction

    /**
     * Lets handlers read uid and loginAction the same way whether the action holds a full account
     * or only uids.
     */
    sealed interface AccountAction : BouncerAction {
        val uid: Uid
        val loginAction: PassportLoginAction

        data class Account(val modernAccount: ModernAccount, override val loginAction: PassportLoginAction) :
            AccountAction {
            /**
             * Both values are read once from modernAccount at construction; as body properties
             * they are left out of the data class equals, hashCode and toString.
             */
            override val uid = modernAccount.uid
            val masterUid = modernAccount.masterUid
        }

        data class MemberAccount(val accountUid: Uid, val masterUid: Uid, override val loginAction: PassportLoginAction) :
            AccountAction {
            /**
             * uid always equals accountUid; equality rests on accountUid, masterUid and
             * loginAction.
             */
            override val uid = accountUid
        }
    }

    data class SetCurrentAccount(val successResult: BouncerResult.Success) : BouncerAction

    /**
     * Carries an Int code and an Intent that may be null.
     */
    data class ProcessFallbackResult(val code: Int, val data: Intent?) : BouncerAction

    data class WaitConnection(val waitConnection: BouncerState4.WaitConnection) : BouncerAction

    data class DeleteAccount(val accountToDelete: ModernAccount) : BouncerAction

    data class FinishRegistration(val bouncerResult: BouncerResult.Success, val isRelogin: Boolean) : BouncerAction

    data class DeletedAccountAuth(val uid: Uid) : BouncerAction

    data class ShowChallenge(val challenge: BouncerState4.Challenge) : BouncerAction

    data class Fallback(val fallback: BouncerState4.Fallback) : BouncerAction

    data class OnResult(val bouncerResult: BouncerResult) : BouncerAction

    data class ProcessEvent(val event: BouncerEvent) : BouncerAction

    /**
     * canGoBack defaults to true unless the caller passes false.
     */
    data class Relogin(val uid: Uid, val canGoBack: Boolean = true) : BouncerAction
}

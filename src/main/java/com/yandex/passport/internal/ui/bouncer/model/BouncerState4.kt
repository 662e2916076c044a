/*
 * Models the states a bouncer flow can be in, as a sealed set. Idle is a singleton, and the other
 * states are immutable data classes. Each data class carries what its state needs, such as login
 * properties, account lists, an error with an optional throwable, or interactors for the waiting
 * and sloth states. Data classes with equal fields compare equal.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.loading.LoadingInteractor
import com.yandex.passport.internal.ui.challenge.ChallengeWebCase
import com.yandex.passport.internal.ui.domik.DomikExternalAuthRequest
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.ui.PresenterDeps

internal sealed interface BouncerState4 {
    object Idle : BouncerState4
    data class Roundabout(val loginProperties: LoginProperties, val accounts: List<BouncerItems>): BouncerState4
    data class Loading(val canCancel: Boolean, val showBackground: Boolean = false): BouncerState4
    /**
     * throwable is nullable, so an Error can be built from a tag and description alone.
     */
    data class Error(val tag: String, val description: String, val throwable: Throwable?): BouncerState4
    data class ChooseMaster(
        val createMasterEnterPhoneNumberOption: Boolean,
        val masterAccounts: List<ModernAccount>
    ): BouncerState4
    data class WaitConnection(val hideCLoseButton: Boolean, val interactor: LoadingInteractor): BouncerState4
    data class Challenge(val webCase: ChallengeWebCase, val uid: Uid, val theme: PassportTheme): BouncerState4
    /**
     * Only properties and canGoBack are required. The defaults give no master accounts, no
     * selected account, allowed account change and relogin, no external auth request, and
     * forceNative off.
     */
    data class Fallback(
        val properties: LoginProperties,
        val canGoBack: Boolean,
        val masterAccounts: List<ModernAccount> = emptyList(),
        val selectedAccount: ModernAccount? = null,
        val accountChangeAllowed: Boolean = true,
        val relogin: Boolean = true,
        val externalAuthRequest: DomikExternalAuthRequest? = null,
        val forceNative: Boolean = false
    ): BouncerState4
    data class Sloth(val params: SlothParams, val interactor: PresenterDeps): BouncerState4
}

/*
 * Decides which sign-in or registration screen to show, and reports results by posting events to
 * the shared DomikViewModel rather than touching fragments itself. Screen requests go through
 * errorFragmentEvent as a ShowFragmentInfo holding a fragment factory lambda, so the fragment is
 * only built when an observer runs it. handleArguments is the entry point: it reads the relogin
 * flags and the account from the bundle, then routes to external auth, a relogin or social screen,
 * or phone registration. Finished flows leave either through closeEvent with a plain result, or
 * through nextEvent with the result, password and auth track.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import androidx.fragment.app.Fragment
import com.yandex.passport.api.exception.PassportException
import com.yandex.passport.api.exception.PlainMessageException
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.account.ModernAccountBundles
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.isSocialFlagEnabled
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.reporters.PhonishReporter
import com.yandex.passport.internal.ui.base.ShowFragmentInfo
import com.yandex.passport.internal.ui.domik.extaction.ExternalActionFragment
import com.yandex.passport.internal.ui.domik.phone_number.PhoneNumberFragment
import com.yandex.passport.internal.ui.domik.relogin.ReloginFragment
import com.yandex.passport.internal.ui.domik.samlsso.SamlSsoFragment
import com.yandex.passport.internal.ui.social.SocialFragment
import javax.inject.Inject

internal class DomikRouter @Inject constructor(
    private val commonViewModel: DomikViewModel,
    private val flagRepository: ExperimentAwareFlagResolver,
    private val loginProperties: LoginProperties,
    private val statefulReporter: DomikStatefulReporter,
    private val phonishReporter: PhonishReporter,
) {

    /**
     * The relogin screen gets a fresh track built from loginProperties, filled with the login,
     * account and magic link flag. allowNewEmail is passed on as withLogin's synthetic-login flag.
     */
    private fun showReloginFragment(
        login: String,
        accountForRelogin: ModernAccount?,
        isAccountChangingAllowed: Boolean,
        show: Boolean,
        allowNewEmail: Boolean,
        allowMagicLink: Boolean,
    ) {
        commonViewModel.errorFragmentEvent.postValue(
            ShowFragmentInfo(
                { reloginFragment(login, isAccountChangingAllowed, allowNewEmail, accountForRelogin, allowMagicLink) },
                ReloginFragment.TAG,
                show,
            )
        )
    }

    /**
     * For phonish registration with a selected uid, an event is reported before the screen is
     * shown. Its second argument is true when the visual properties do not prefer phonish auth.
     * Without a selected uid nothing is reported.
     */
    private fun showPhoneNumberScreen(regTrack: RegTrack, show: Boolean) {
        if (loginProperties.isPhonishRegistration) {
            loginProperties.selectedUid?.let { uid ->
                phonishReporter.reportPhonishRegistration(
                    UidMapper.passportUidToUid(uid),
                    !loginProperties.visualProperties.isPreferPhonishAuth
                )
            }
        }
        commonViewModel.errorFragmentEvent.postValue(
            ShowFragmentInfo(
                { phoneNumberFragment(regTrack) },
                PhoneNumberFragment.TAG,
                show,
            )
        )
    }

    /**
     * Shown without animation under a fixed tag. A null authUrl is passed on to the fragment as
     * is.
     */
    private fun showSamlSso(show: Boolean, authUrl: String?) {
        commonViewModel.errorFragmentEvent.postValue(
            ShowFragmentInfo(
                { samlSsoFragment(authUrl) },
                "SamlSsoAuthFragment",
                show,
                ShowFragmentInfo.AnimationType.NONE,
            ),
        )
    }

    /**
     * The native start is honoured only when the social flag for the chosen configuration is
     * enabled; see socialFragment.
     */
    fun showSocial(show: Boolean, selectedItem: SocialConfiguration, isStartedFromNative: Boolean, acc: ModernAccount?) {
        commonViewModel.errorFragmentEvent.postValue(
            ShowFragmentInfo(
                { socialFragment(selectedItem, isStartedFromNative, acc) },
                SocialFragment.TAG,
                show,
                ShowFragmentInfo.AnimationType.NONE,
            )
        )
    }

    fun showSocialForAuthTrack(show: Boolean, authTrack: AuthTrack) {
        // The track's social method, else the relogin account's own social way; with neither
        // there is no social screen to open, so the error screen shows instead of a crash.
        val socialConfig = AuthMethodSelector(authTrack).oauthAuthMethod()?.toSocialConfiguration()
            ?: authTrack.accountForRelogin?.let { SocialConfiguration.fromAccount(it) }
        if (socialConfig == null) {
            showError(PlainMessageException("no social sign-in way for the track"))
            return
        }
        showSocial(
            show = show,
            selectedItem = socialConfig,
            isStartedFromNative = true,
            acc = null,
        )
    }

    /**
     * Errors go to the view model's generic unknown-error handling, and no screen is chosen here.
     */
    fun showError(exception: PassportException) {
        commonViewModel.postUnknownError(exception)
    }

    fun finishAuth(authTrack: AuthTrack?, result: DomikResult) {
        finishWithTrack(authTrack, result, true)
    }

    /**
     * The mailing status is reported only when a track exists. The result is then posted through
     * nextEvent together with the track's password.
     */
    fun finishWithTrack(authTrack: AuthTrack?, result: DomikResult, close: Boolean) {
        if (authTrack != null) statefulReporter.reportUnsubscribeMailingStatus(authTrack.unsubscribeMailing)
        requireFinishRegistration(result, authTrack, close)
    }

    /**
     * Unlike finishWithTrack, this posts the result straight to closeEvent, with no password or
     * track attached.
     */
    fun finishRegistration(regTrack: RegTrack, domikResult: DomikResult) {
        statefulReporter.reportUnsubscribeMailingStatus(regTrack.unsubscribeMailing)
        commonViewModel.closeEvent.postValue(domikResult)
    }

    fun postResult(domikResult: DomikResult) {
        commonViewModel.closeEvent.postValue(domikResult)
    }

    fun sendResult(domikResult: DomikResult) {
        sendResultInternal(domikResult)
    }

    private fun requireFinishRegistration(result: DomikResult, track: BaseTrack?, close: Boolean) {
        Log.d(TAG_SOCIAL, "validateFinishRegistrationRequired")
        postCredentialResult(result, track)
    }

    /**
     * Passes no track, so the credential result carries a null password and the pair's second
     * element is null.
     */
    fun sendResultInternal(domikResult: DomikResult, close: Boolean = true) {
        requireFinishRegistration(domikResult, null, close)
    }

    /**
     * The password is read from any BaseTrack, but the track itself is kept only when it is an
     * AuthTrack. Any other track type, or null, leaves null in the pair's second slot.
     */
    private fun postCredentialResult(result: DomikResult, track: BaseTrack?) {
        commonViewModel.nextEvent.postValue(
            Pair.create(
                CredentialManagerDomikResult(result, track?.getPassword()),
                track as? AuthTrack
            )
        )
    }

    /**
     * Always shown, with show set to true and no animation.
     */
    fun showExternalAction(authTrack: AuthTrack) {
        commonViewModel.errorFragmentEvent.postValue(
            ShowFragmentInfo(
                { externalActionFragment(authTrack) },
                "ExternalActionFragment.FRAGMENT_TAG",
                true,
                ShowFragmentInfo.AnimationType.NONE,
            )
        )
    }

    /**
     * With no account, a non-empty login hint opens relogin for that login; otherwise phone
     * registration is shown. With an account, a social configuration derived from it wins first.
     * Next, a display login opens relogin for that account. Then account type 10 goes to
     * registration carrying the account, and anything else goes to phone registration.
     */
    private fun routeAccount(acc: ModernAccount?, isAccountChangingAllowed: Boolean, show: Boolean, allowMagicLink: Boolean) {
        when {
            acc == null -> {
                val loginByUser = loginProperties.loginHint
                if (!TextUtils.isEmpty(loginByUser)) {
                    showReloginFragment(
                        login = loginByUser!!,
                        accountForRelogin = null,
                        isAccountChangingAllowed = isAccountChangingAllowed,
                        show = show,
                        allowNewEmail = false,
                        allowMagicLink = allowMagicLink,
                    )
                } else {
                    routeToPhoneRegistration(show)
                }
            }
            else -> {
                val login = acc.userInfo.displayLogin
                val config = SocialConfiguration.fromAccount(acc)
                when {
                    config != null -> {
                        showSocial(
                            show = show,
                            selectedItem = config,
                            isStartedFromNative = true,
                            acc = acc,
                        )
                    }
                    login != null -> {
                        showReloginFragment(
                            login = login,
                            accountForRelogin = acc,
                            isAccountChangingAllowed = isAccountChangingAllowed,
                            show = show,
                            allowNewEmail = false,
                            allowMagicLink = allowMagicLink,
                        )
                    }
                    acc.getAccountType() == 10 -> {
                        // This branch passes false for show, whatever show value the caller gave.
                        routeToRegistration(acc, false)
                    }
                    else -> {
                        routeToPhoneRegistration(show)
                    }
                }
            }
        }
    }

    /**
     * An external auth request takes priority over the bundle. A relogin flag with no account
     * still goes through routeAccount, which falls back to the login hint or phone registration. A
     * non-relogin call with an account is routed the same way. Every path here uses show set to
     * false, except social external auth.
     */
    fun handleArguments(args: Bundle, externalAuthRequest: DomikExternalAuthRequest?) {
        val isRelogin = args.getBoolean("is_relogin", false)
        val account = ModernAccountBundles.extractMasterAccountOrNull(args)
        val isAccountChangingAllowed = args.getBoolean("is_account_changing_allowed", true)

        when {
            externalAuthRequest != null -> routeExternalAuth(externalAuthRequest)
            isRelogin -> routeAccount(account, isAccountChangingAllowed, false, true)
            account != null -> routeAccount(account, isAccountChangingAllowed, false, true)
            else -> routeToPhoneRegistration(false)
        }
    }

    private fun routeExternalAuth(externalAuthRequest: DomikExternalAuthRequest) {
        when (externalAuthRequest) {
            is DomikExternalAuthRequest.SamlSso -> showSamlSso(show = false, authUrl = externalAuthRequest.authUrl)
            is DomikExternalAuthRequest.Social -> {
                showSocial(
                    show = true,
                    selectedItem = externalAuthRequest.socialConfig,
                    isStartedFromNative = true,
                    acc = null,
                )
            }
        }
    }

    /**
     * Registration starts from a fresh auth track converted into a reg track with REGISTRATION
     * origin, so no login or account from earlier steps carries over.
     */
    fun routeToPhoneRegistration(show: Boolean) {
        val regTrack = RegTrack.fromAuthTrack(
            AuthTrack.create(loginProperties = loginProperties),
            RegTrack.RegOrigin.REGISTRATION,
        )
        showPhoneNumberScreen(regTrack, show)
    }

    /**
     * Unlike routeToPhoneRegistration, this creates the reg track directly and fills in the
     * account and its name.
     */
    private fun routeToRegistration(acc: ModernAccount, show: Boolean) {
        val regTrack = RegTrack.create(
            loginProperties,
            RegTrack.RegOrigin.REGISTRATION,
        ).withAccountName(acc.accountName).withAccount(acc)

        showPhoneNumberScreen(regTrack, show)
    }

    companion object {
        private const val TAG_SOCIAL = "SOCIAL"

        /**
         * These factories run later, when the posted ShowFragmentInfo is handled, and each builds
         * its own fresh AuthTrack from loginProperties.
         */
        private fun DomikRouter.samlSsoFragment(authUrl: String?): Fragment =
            SamlSsoFragment.newInstance(AuthTrack.create(loginProperties = loginProperties), authUrl)

        /**
         * isStartedFromNative stays true only if the caller asked for it and the flag resolver
         * enables the social flag for selectedItem.
         */
        private fun DomikRouter.socialFragment(selectedItem: SocialConfiguration, isStartedFromNative: Boolean, acc: ModernAccount?): Fragment =
            SocialFragment.newInstance(
                authTrack = AuthTrack.create(loginProperties = loginProperties),
                socialConfiguration = selectedItem,
                isStartedFromNative = isStartedFromNative && flagRepository.isSocialFlagEnabled(selectedItem),
                acc = acc,
            )

        private fun externalActionFragment(authTrack: AuthTrack): Fragment = ExternalActionFragment.newInstance(authTrack)

        /**
         * The order of the chained with-calls does not matter, since each call copies the track
         * and changes only its own field.
         */
        private fun DomikRouter.reloginFragment(
            login: String?,
            isAccountChangingAllowed: Boolean,
            allowNewEmail: Boolean,
            accountForRelogin: ModernAccount?,
            allowMagicLink: Boolean,
        ) = ReloginFragment.newInstance(
            AuthTrack.create(loginProperties = loginProperties)
                .withLogin(login, allowNewEmail)
                .withAccountForRelogin(accountForRelogin)
                .withAllowMagicLink(allowMagicLink),
            isAccountChangingAllowed
        )

        private fun phoneNumberFragment(regTrack: RegTrack) = PhoneNumberFragment.newInstance(regTrack)
    }
}

package com.yandex.passport.internal.di

import com.yandex.passport.internal.sloth.performers.webcard.WebCardEvents
import com.yandex.passport.internal.ui.sloth.webcard.WebCardComponent
import com.yandex.passport.internal.ui.sloth.webcard.WebCardComponentImpl
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothPerformConfiguration
import com.yandex.passport.internal.usecase.ui.DeleteAccountUseCase
import com.yandex.passport.internal.usecase.ui.DisablePhonishUseCase
import com.yandex.passport.internal.analytics.TrackIdEventReporter
import com.yandex.passport.internal.usecase.authorize.AuthorizeByForwardTrackUseCase
import androidx.lifecycle.ViewModelProvider
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothComponent
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothComponentImpl
import com.yandex.passport.internal.upgrader.AccountUpgradeRefuseUseCase
import com.yandex.passport.internal.upgrader.MarkUpgradeNotNeededUseCase
import com.yandex.passport.internal.report.reporters.WebAmReporter
import com.yandex.passport.internal.ui.sloth.SlothFeatureComponent
import com.yandex.passport.internal.ui.sloth.SlothFeatureComponentImpl
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.data.network.SmsCodeVerificationRequest
import com.yandex.passport.data.network.ValidatePhoneNumberRequest
import com.yandex.passport.internal.LocaleInfo
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.PhonishReporter
import com.yandex.passport.internal.report.reporters.SocialEventReporter
import com.yandex.passport.internal.ui.domik.di.DomikActivityModule
import com.yandex.passport.internal.ui.domik.di.DomikComponent
import com.yandex.passport.internal.ui.domik.di.DomikComponentImpl
import com.yandex.passport.internal.usecase.LogoutUseCase2
import com.yandex.passport.internal.usecase.authorize.AuthByCodeUseCase
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import com.yandex.passport.internal.usecase.ui.AccountSelector
import com.yandex.passport.internal.usecase.ui.AuthorizeByMailOAuthTaskIdUseCase
import com.yandex.passport.internal.usecase.ui.RequestSmsUseCase
import com.yandex.passport.internal.util.HashEncoder
import com.yandex.passport.common.analytics.AppMetricaIdentifiersLoader
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.internal.analytics.ActivityAnalyticsTracker
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.network.requester.AvatarImageLoader
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.report.diary.DiaryRecorder2
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface
import com.yandex.passport.internal.storage.PreferenceStorage
import com.yandex.passport.internal.ui.tv.AuthInWebViewViewModel
import com.yandex.passport.internal.ui.webview.webcases.WebCaseFactory
import com.yandex.passport.internal.usecase.ui.LoadAccountsUseCase
import com.yandex.passport.internal.ui.bouncer.challenge.BouncerChallengeComponent
import com.yandex.passport.internal.ui.challenge.ChallengeHandler
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase
import com.yandex.passport.internal.usecase.ui.GetCookieUseCase
import com.yandex.passport.internal.database.auth_cookie.AuthCookieRepository
import com.yandex.passport.internal.core.accounts.AccountsUpdater2
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.ui.challenge.logout.LogoutComponent
import com.yandex.passport.internal.ui.common.web.WebUrlChecker
import com.yandex.passport.internal.report.reporters.BouncerEventReporter
import com.yandex.passport.internal.report.reporters.BadgesReporter
import com.yandex.passport.internal.report.reporters.MuidReporter
import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase
import com.yandex.passport.internal.usecase.ui.AccountSortUseCase
import com.yandex.passport.internal.sloth.SlothDependenciesFactory
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory2
import com.yandex.passport.internal.ui.sloth.plusdevices.PlusDevicesComponent
import com.yandex.passport.internal.ui.sloth.plusdevices.PlusDevicesComponentImpl
import com.yandex.passport.internal.usecase.GetAccountIdUseCase
import com.yandex.passport.internal.usecase.TryAddPlusDeviceUseCase
import com.yandex.passport.internal.util.DebugInfoProvider

/**
 * The library's process-wide component: the objects its screens take from the process rather
 * than build themselves. One instance per process, kept by [PassportProcessComponents].
 */
internal interface PassportProcessGlobalComponent {

    /** The host application: its package name and version. */
    val applicationDetailsProvider: AppInfo2

    /** The analytics identifiers (device id, uuid) of this installation. */
    val analyticalIdentifiersProvider: AppMetricaIdentifiersLoader

    /** The social browser screens' lifecycle and intent events. */
    val socialBrowserReporter: ActivityAnalyticsTracker

    /** The library's analytics events. */
    val eventReporter: EventReporter

    /** The library's settings, as the host registered them. */
    val properties: PassportProperties

    /** The feature flags, with the back-end's experiments and the local overrides over them. */
    val flagRepository: ExperimentAwareFlagResolver

    /** The library's own preferences (the current account). */
    val preferenceStorage: PreferenceStorage

    /** The accounts kept in the system account manager. */
    val accountsRetriever: AccountsRetriever

    /** The sign-in screens' stateful analytics (screen opened/closed, errors, reg origin). */
    val statefulReporter: DomikStatefulReporter

    /** Builds the web-case screen's cases over the environments' front-end clients. */
    val webCaseFactory: WebCaseFactory

    /** Loads the account avatars shown on the library's banners (cached in memory). */
    val imageLoadingClient: AvatarImageLoader

    /** Records the library's method calls and banners shown into the method diary (while its flag is on). */
    val diaryRecorder: DiaryRecorder2

    /** Saves and offers the user's sign-in credentials through the device's credential manager. */
    val credentialManagerInterface: CredentialManagerInterface

    /** Reads the stored accounts and the ones a flow's filter lets through (the login router's choice). */
    val loadAccountsUseCase: LoadAccountsUseCase

    /** The sign-in in a web view (the TV's QR screen): a new view model each time it is asked for. */
    val authInWebViewViewModel: AuthInWebViewViewModel

    /** Which pages the sign-in web views may open (the back-end config's white list). */
    val webUrlChecker: WebUrlChecker

    /** The account challenge check, and the web challenge signed in as the account when the back-end asks for one. */
    val challengeHandler: ChallengeHandler

    /** The web sign-in URL of a device account that then opens a given page (the public API's authorization URL). */
    val getAuthorizationUrlUseCase: GetAuthorizationUrlUseCase

    /** The web cookies of a device account for a host (the public API's auth cookie). */
    val getCookieUseCase: GetCookieUseCase

    /** The accounts' web cookies kept on the device, by host. */
    val authCookieRepository: AuthCookieRepository

    /** Writes the accounts kept in the system account manager (save, remove, drop a token). */
    val accountsUpdater: AccountsUpdater2

    /** An account's person profile on the back-end. */
    val personProfileHelper: PersonProfileHelper

    /** The bouncer's events (its screens, choices and results). */
    val bouncerEventReporter: BouncerEventReporter

    /** Orders the accounts of an account list. */
    val accountSortUseCase: AccountSortUseCase

    /** The account list's badge events. */
    val badgesReporter: BadgesReporter

    /** Makes an account the current one (an account chosen from the bouncer's list). */
    val setCurrentAccountUseCase: SetCurrentAccountUseCase

    /** The account list's "create profile" row's events. */
    val muidReporter: MuidReporter

    /** Removes a deleted account from the device (database row, account manager, master token). */
    val deleteAccountUseCase: DeleteAccountUseCase

    /** Turns off a phonish account's sign-in by master token (the phonish account's deletion). */
    val disablePhonishUseCase: DisablePhonishUseCase

    /** The logout screen's component (one account's logout). */
    fun createLogoutComposeComponentBuilder(): LogoutComponent.Builder = LogoutComponent.Builder(this)

    /** The bouncer's challenge screen's component (its web case). */
    fun createBouncerChallengeComponentBuilder(): BouncerChallengeComponent.Builder = BouncerChallengeComponent.Builder(this)

    // The sign-in screens' objects (Domik: registration, relogin, SMS code, SAML, external action; social sign-in).

    val coroutineDispatchers: CoroutineDispatchers

    val environmentDataMapper: EnvironmentDataMapper

    /** The environments' back-end and front-end clients (the callers' "client chooser"). */
    val clientChooser: ClientEnvironmentConfig

    val localeInfo: LocaleInfo

    val loginController: LoginController

    val hashEncoder: HashEncoder

    val authByCookieUseCase: AuthByCookieUseCase

    /** Reports the sign-in-by-track screen's steps (the track id masked). */
    val authByTrackReporter: TrackIdEventReporter

    /** Signs in on a track another device handed over. */
    val authorizeByForwardTrackUseCase: AuthorizeByForwardTrackUseCase

    val authByCodeUseCase: AuthByCodeUseCase

    val authorizeByMailOAuthTaskIdUseCase: AuthorizeByMailOAuthTaskIdUseCase

    val socialReporter: SocialEventReporter

    val phonishReporter: PhonishReporter

    val domikLoginHelper: DomikLoginHelper

    val smsCodeVerificationRequest: SmsCodeVerificationRequest

    val requestSmsUseCase: RequestSmsUseCase

    /** Sends a track's SMS code. */
    val smsSender: AccountSelector

    /** The back-end's suggested language for a track. */
    val suggestedLanguageUseCase: LogoutUseCase2

    val validatePhoneNumberRequest: ValidatePhoneNumberRequest

    /** The sign-in activity's graph (its screens' router and view models). */
    fun createDomikComponent(module: DomikActivityModule): DomikComponent = DomikComponentImpl(module, this)

    // The web pages' (sloth) screens: their session's dependencies and perform configuration.

    /** The sloth sessions' dependencies (sign-in by cookie, the pages' urls, flags, reporting, language). */
    val slothDependenciesFactory: SlothDependenciesFactory

    /** The standalone sloth screens' commands (the primary performers: app signature, EULA, phone region, ...). */
    val slothStandalonePerformConfiguration: SlothDependenciesFactory2

    /** The debug information a sloth page may ask for. */
    val debugInfoProvider: DebugInfoProvider

    /** An account's location id. */
    val getLocationIdUseCase: GetAccountIdUseCase

    /** Binds this device to an account's subscription. */
    val tryAddPlusDeviceUseCase: TryAddPlusDeviceUseCase

    /** The managing-devices screen's component. */
    fun createManagingPlusDevicesComponentBuilder(): PlusDevicesComponent.Builder = PlusDevicesComponentImpl.Builder(this)

    /** The web pages' (sloth) reports (unsupported states and results, cookie errors). */
    val webAmReporter: WebAmReporter

    /** The standalone sloth screen's component. */
    fun createStandaloneSlothComposeComponentBuilder(): SlothFeatureComponent.Builder = SlothFeatureComponentImpl.Builder(this)

    /** The account upgrade's choice: upgraded (no longer needed). */
    val accountUpgradeSuccessUseCase: MarkUpgradeNotNeededUseCase

    /** The account upgrade's choice: refused (skipped, put off). */
    val accountUpgradeRefuseUseCase: AccountUpgradeRefuseUseCase

    /** The library's view models that screens take from the process (the account upgrade's). */
    val viewModelsFactory: ViewModelProvider.Factory

    /** The auth SDK's web page screen's component. */
    fun createAuthSdkSlothComposeComponentBuilder(): AuthSdkSlothComponent.Builder = AuthSdkSlothComponentImpl.Builder(this)

    /** A web card's commands: its own (sent to its screen through [events]) and the standalone pages' phone region, EULA texts and WebAuthn availability. */
    fun createWebCardPerformConfiguration(events: WebCardEvents): WebCardSlothPerformConfiguration

    /** The web card screen's component. */
    fun createWebCardComponentBuilder(): WebCardComponent.Builder = WebCardComponentImpl.Builder(this)
}

package com.yandex.passport.internal.di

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
}

/*
 * Turns the incoming card URI into a single Link result event for the UI. startLinkHandling loads
 * the account store, falling back when access is denied, and then processLink works out the link
 * mode from the URI path. processLink resolves an account from the machine-readable login or from
 * the current account, and sends the link to the auth QR, QR-without-QR or pay branch. The pay
 * branch, and the QR-without-QR branch when its flag is on, run in coroutines that can fall back
 * to auto-login over the filtered accounts. openInBrowser later reads the last posted Link to pick
 * the browser.
 */
package com.yandex.passport.internal.links

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.PassportAutoLoginMode
import com.yandex.passport.common.browser.BrowserUtil
import com.yandex.passport.common.browser.BrowserUtil.SupportedBrowser
import com.yandex.passport.internal.AccountStore
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.autologin.AutoLoginUseCase
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.CommonParamsProvider
import com.yandex.passport.internal.report.reporters.LinkHandlingReporter
import com.yandex.passport.internal.report.reporters.LinkHandlingReporter.UidFrom
import com.yandex.passport.internal.storage.PreferenceStorage
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.util.SingleEventLiveData
import kotlinx.coroutines.launch
import java.net.UnknownHostException

internal class LinkHandlingViewModel(
    private val currentAccountManager: CurrentAccountResolver,
    private val accountsRetriever: AccountsRetriever,
    private val reporter: LinkHandlingReporter,
    private val cardUri: Uri,
    private val autoLoginUseCase: AutoLoginUseCase,
    private val preferenceStorage: PreferenceStorage,
    private val flagsRepository: ExperimentAwareFlagResolver,
    private val commonParamsProvider: CommonParamsProvider,
    private val accountFilterRepository: AccountFilterRepository
) : BaseViewModel() {

    /**
     * Delivers each result once to observers. openInBrowser also reads its current value, so the
     * browser hint and the reported URI are empty until a Link has been posted.
     */
    val resultEvent = SingleEventLiveData<Link>()

    /**
     * Matches the BrowserName query value exactly and case-sensitively, so a value such as
     * "Chrome" gives null, and openUrlInBrowser then gets no browser preference.
     */
    private fun String.toSupportedBrowser(): SupportedBrowser? = when (this) {
        "YandexSearch" -> SupportedBrowser.YA_SEARCHAPP
        "YandexBrowser" -> SupportedBrowser.YA_BRO
        "OperaMobile" -> SupportedBrowser.OPERA
        "ChromeMobile" -> SupportedBrowser.CHROME
        "Samsung Internet" -> SupportedBrowser.SAMSUNG
        "MobileFirefox" -> SupportedBrowser.FIREFOX
        "MIUI" -> SupportedBrowser.XIAOMI
        "EUI" -> SupportedBrowser.HUAWEI
        else -> null
    }

    /**
     * Runs in a coroutine. Any exception, including a rejected pay host, is only reported, and no
     * Link is posted in that case.
     */
    private fun handlePayUrl(
        loginProperties: LoginProperties,
        account: ModernAccount?,
        uri: Uri,
        browserName: String?
    ) {
        viewModelScope.launch {
            try {
                reporter.reportUriOnly(uri)
                val paySessionId = uri.getQueryParameter("pay_session_id") ?: ""
                // A missing pay_url parses to an empty URI with no host, which checkPayHost
                // rejects.
                val payUri = Uri.parse(uri.getQueryParameter("pay_url") ?: "")
                // The host check runs before the session id is stored, so a rejected link leaves
                // the provider's pay session id untouched.
                checkPayHost(payUri)
                commonParamsProvider.setPaySessionId(paySessionId)
                val resultAccount = findAutoLoginAccount(account, loginProperties)
                reporter.reportLinkDone()
                resultEvent.value =
                    Link.PayUrlLink(
                        uri = payUri,
                        account = resultAccount,
                        paySessionId = paySessionId,
                        browserName = browserName
                    )
            } catch (e: Exception) {
                reporter.reportLinkError(e)
            }
        }
    }

    private fun handleAuthQrWithoutQr(
        loginProperties: LoginProperties,
        accountByLogin: ModernAccount?,
        accountByUid: ModernAccount?,
        uri: Uri,
        deeplink: Uri,
        browserName: String?
    ) {
        // The process UUID comes from the outer card URI, while the origin comes from the inner
        // deeplink taken from its url parameter.
        val processUuid = uri.getQueryParameter("process_uuid") ?: ""
        val origin = deeplink.getQueryParameter("origin") ?: ""
        commonParamsProvider.setProcessUuid(processUuid)
        reporter.reportOriginUri(deeplink, origin)
        // With the flag on, the account is chosen in this order: login match, then current
        // account, then auto-login. uidFrom records which source was used. For example, with no
        // login match, no current account and a successful auto-login, it becomes AUTOLOGIN.
        if (flagsRepository[FeatureFlags.linkHandlingAutoLogin]) {
            viewModelScope.launch {
                val account = findAutoLoginAccount(accountByLogin ?: accountByUid, loginProperties)
                resultEvent.value =
                    Link.QrWithoutQrSliderLink(
                        uri = deeplink,
                        account = account,
                        browserName = browserName,
                        uidFrom = when {
                            accountByLogin != null -> UidFrom.ACCOUNT_WITH_MACHINE_READABLE_LOGIN
                            accountByUid != null -> UidFrom.CURRENT_ACCOUNT
                            account != null -> UidFrom.AUTOLOGIN
                            else -> UidFrom.EMPTY
                        }
                    )
            }
        } else {
            // With the flag off, only the login-matched account is passed on, and the current
            // account is ignored.
            resultEvent.value =
                Link.QrWithoutQrLink(
                    uri = deeplink,
                    account = accountByLogin,
                    browserName = browserName
                )
        }
    }

    private fun processLink(clientChooser: AccountStore, loginProperties: LoginProperties) {
        val processedUid = currentAccountManager.getCurrentAccount()?.uid
        val accountFromStorage = processedUid?.let { clientChooser.getByUid(it) }
        val uri = cardUri
        // A path that matches no mode throws here, inside the coroutine started by
        // startLinkHandling, so no Link is posted.
        val mode = uri.parseLinkMode()
        val deeplink = uri.extractLinkUri(mode)
        val browserName = uri.getQueryParameter("BrowserName")
        val login = uri.getQueryParameter("machine_readable_login")
        val accountFromLogin = login?.let { clientChooser.getByMachineReadableLogin(it) }
        // The account found by machine-readable login takes precedence over the current account
        // for the auth QR and pay branches.
        val account = accountFromLogin ?: accountFromStorage
        when (mode) {
            LinkMode.AUTH_QR -> {
                resultEvent.value =
                    Link.AuthQrLink(
                        uri = deeplink,
                        account = account,
                        browserName = browserName
                    )
            }
            LinkMode.AUTH_QR_WITHOUT_QR -> {
                handleAuthQrWithoutQr(
                    loginProperties,
                    accountFromLogin,
                    accountFromStorage,
                    uri,
                    deeplink,
                    browserName
                )
            }
            LinkMode.PAY_URL -> {
                handlePayUrl(loginProperties, account, deeplink, browserName)
            }
        }
    }

    /**
     * The whole URI path must equal a mode's path; query parameters play no part in the match.
     */
    private fun Uri.parseLinkMode(): LinkMode =
        LinkMode.entries.find { it.path == this.path }
            ?: throw UnsupportedOperationException("Unknown deeplink $this")

    private fun Uri.extractLinkUri(mode: LinkMode): Uri = when (mode) {
        LinkMode.AUTH_QR,
        LinkMode.PAY_URL -> this
        // For this mode the real target sits in the url query parameter, and a missing parameter
        // gives an empty URI.
        LinkMode.AUTH_QR_WITHOUT_QR -> Uri.parse(getQueryParameter("url") ?: "")
    }

    @Throws(UnknownHostException::class)
    private fun checkPayHost(uri: Uri) {
        val host = uri.host.orEmpty()
        // Accepts the exact host or any subdomain of it. Because the suffix check includes the
        // leading dot, a host that only shares the trailing characters is rejected.
        if (host != "pay.example" && !host.endsWith(".pay.example")) {
            throw UnknownHostException("Unknown host ${uri.host} in $uri")
        }
    }

    /**
     * Returns the given account when there is one. Otherwise it runs auto-login in
     * ONE_OR_MORE_ACCOUNT mode over the accounts allowed by the login properties' filter. The
     * store is retrieved and filtered even when the early return is taken.
     */
    private suspend fun findAutoLoginAccount(
        account: ModernAccount?,
        loginProperties: LoginProperties
    ): ModernAccount? {
        val accountStore = accountsRetriever.retrieve()
        val filteredAccounts = accountFilterRepository.filterAccounts(
            accounts = accountStore.getAllModernAccounts(),
            filter = loginProperties.filter
        )
        if (account != null) {
            return account
        }
        filteredAccounts.forEach {
            // Sets authByQrAccepted to false on every filtered account before auto-login runs, but
            // only when no account was supplied.
            val preferences = preferenceStorage.forUid(it.uid)
            preferences.authByQrAccepted = false
        }
        val result = autoLoginUseCase.execute(
            AutoLoginUseCase.Params(
                autoLoginMode = PassportAutoLoginMode.ONE_OR_MORE_ACCOUNT,
                accounts = filteredAccounts
            )
        ).getOrNull()
        return result
    }

    /**
     * Открывает url в браузере, из которого пришла ссылка, и отправляет отчёт об открытии.
     */
    fun openInBrowser(activity: Activity, url: String) {
        val link = resultEvent.value
        val browser = link?.browserName?.toSupportedBrowser()
        val uri = link?.uri?.toString() ?: ""
        // The report includes the browser only when the URL actually opened; otherwise the browser
        // is reported as null.
        val isOpened = BrowserUtil.instance.openUrlInBrowser(activity, url, browser)
        reporter.reportBrowserLink(
            uri = uri,
            browser = if (isOpened) {
                browser
            } else {
                null
            }
        )
    }

    fun startLinkHandling(loginProperties: LoginProperties) {
        viewModelScope.launch {
            // Only a SecurityException switches to the fallback retriever; any other failure
            // propagates out of the coroutine.
            val clientChooser = try {
                accountsRetriever.retrieve()
            } catch (e: SecurityException) {
                accountsRetriever.retrieveFallback()
            }
            processLink(clientChooser, loginProperties)
        }
    }

    override fun onCleared() {
        // Clears the session parameters on the provider, which the pay and QR-without-QR branches
        // set, before the base class finishes clearing.
        commonParamsProvider.clearSessionParams()
        super.onCleared()
    }
}

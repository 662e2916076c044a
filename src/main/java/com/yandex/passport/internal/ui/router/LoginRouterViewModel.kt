/*
 * Decides which login screen to open for a set of LoginProperties and turns that decision into an
 * Intent. start resolves a RouterResult on viewModelScope and emits it on resultFlow, and the
 * caller then passes that result to createIntent. Resolution checks web-view login first, then the
 * mailish "OTHER" case, and otherwise falls back to Bouncer. Accounts matching the filter load
 * lazily and at most once per resolution, because every lookup awaits the same Deferred.
 */
package com.yandex.passport.internal.ui.router

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.internal.AccountStore
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.properties.AuthByQrProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.BouncerActivity
import com.yandex.passport.internal.ui.social.gimap.MailGIMAPActivity
import com.yandex.passport.internal.usecase.ui.LoadAccountsUseCase
import com.yandex.passport.internal.util.ClassLoaderHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

class LoginRouterViewModel : ViewModel() {
    private val component: PassportProcessGlobalComponent = PassportProcessComponents.getPassportProcessGlobalComponent()
    private val loadAccountsUseCase = component.loadAccountsUseCase

    /**
     * With no replay and no buffer, an emission made while nothing collects resultFlow is dropped,
     * so collectors must subscribe before start is called.
     */
    private val mutableResultFlow = MutableSharedFlow<RouterResult>()
    val resultFlow: Flow<RouterResult>
        get() = mutableResultFlow

    fun start(context: Context, loginProperties: LoginProperties) {
        viewModelScope.launch {
            val result = resolveLoginResult(context, loginProperties)
            mutableResultFlow.emit(result)
        }
    }

    private suspend fun resolveLoginResult(context: Context, loginProperties: LoginProperties): RouterResult {
        // Accounts are loaded only when a route actually needs them
        val accountsDeferred = CoroutineScope(coroutineContext).async(start = CoroutineStart.LAZY) {
            loadAccountsUseCase(LoadAccountsUseCase.LoadAccountsRequest(loginProperties.filter))
        }

        return when {
            // This case is checked first, so on this path the accounts Deferred is never awaited
            // and no accounts are loaded.
            loginProperties.preferAuthInWebView && ClassLoaderHolder.canAuthInWebView(context) -> {
                RouterResult.AuthInWebView(loginProperties)
            }

            // isOtherAccount may already have awaited the accounts; findAccount on the next line
            // awaits the same Deferred, which hands back the stored result instead of loading
            // again.
            isOtherAccount(loginProperties, accountsDeferred) -> {
                RouterResult.MailGimap(loginProperties, findAccount(accountsDeferred, loginProperties))
            }

            else -> {
                RouterResult.Bouncer(loginProperties)
            }
        }
    }

    private suspend fun isOtherAccount(
        loginProperties: LoginProperties,
        accountsDeferred: Deferred<LoadAccountsUseCase.LoadAccountsResult>
    ): Boolean {
        // For MAILISH_OTHER the right side is skipped and no accounts are awaited here; otherwise
        // a missing account yields null, which never equals "OTHER".
        return loginProperties.socialConfiguration == PassportSocialConfiguration.MAILISH_OTHER ||
                findAccount(accountsDeferred, loginProperties)?.getMailishLogin() == "OTHER"
    }

    private suspend fun findAccount(
        accountsDeferred: Deferred<LoadAccountsUseCase.LoadAccountsResult>,
        loginProperties: LoginProperties
    ): ModernAccount? {
        // The first await starts the lazy load and suspends until it finishes.
        val accountStore = accountsDeferred.await().accountStore
        return findAccountByProperties(accountStore, loginProperties)
    }

    private fun findAccountByProperties(accountStore: AccountStore, loginProperties: LoginProperties): ModernAccount? {
        // A set selectedUid wins over accountName: if no account has that uid, null is returned
        // without trying the name, and with neither set the result is null.
        loginProperties.selectedUid?.let { return accountStore.getByUid(UidMapper.passportUidToUid(it)) }
        loginProperties.accountName?.let { return accountStore.getByName(it) }
        return null
    }

    /**
     * The when is exhaustive over the sealed RouterResult, so a new subtype needs a branch here.
     * Web-view login passes only the theme and filter environment, with the skip button hidden,
     * and Bouncer gets a copy of the properties with isRouted set to true.
     */
    fun createIntent(context: Context, data: RouterResult): Intent =
        when (data) {
            is RouterResult.AuthInWebView ->
                GlobalRouterActivity.createIntent(
                    context,
                    AuthByQrProperties.AuthByQrPropertiesBuilder()
                        .withTheme(data.loginProperties.theme)
                        .withEnvironment(data.loginProperties.filter.environment)
                        .withShowSkipButton(false)
                        .build()
                )


            is RouterResult.MailGimap -> {
                MailGIMAPActivity.createIntent(
                    context,
                    data.loginProperties,
                    data.selectedAccount
                )
            }

            is RouterResult.Bouncer ->
                BouncerActivity.createIntent(
                    context,
                    data.loginProperties.copy(
                        isRouted = true
                    )
                )
        }
}

package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.common.mvi.Middleware
import com.yandex.passport.internal.ui.domik.FinishRegistrationActivities
import com.yandex.passport.internal.usecase.ui.LoadAccountsUseCase
import java.util.EnumSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The bouncer's store: the screen's wishes and the inner ones ([BouncerEvents]) become
 * [BouncerAction]s; every middleware reads the one action flow and gives back the actions it makes of
 * them (the accounts' order: [middleware.AccountSortMiddleware]; the fallback's answer:
 * [middleware.FallbackResultMiddleware]), the store's own steps load and route the accounts, and the
 * actions that show a screen or end the flow are reduced into [state] and [result].
 *
 * The routing: with no account the flow goes on to the sign-in (ShowMansion, which without the web
 * sign-in becomes the native Fallback); with accounts it shows the account list (Roundabout). An
 * account chosen there (AccountSelected, made an account action by [middleware.BadgesMiddleware]) is
 * made current and ends the flow; one deleted there ([middleware.UiMiddleware]) leaves the list, which loads again.
 * A sign-in to verify (VerifyResult) ends the flow with its account, its client token and the phone number the
 * [LoginHolder] keeps: no step of the tree states the check itself.
 */
internal class BouncerModel(
    private val loadAccountsUseCase: LoadAccountsUseCase,
    private val events: BouncerEvents,
    private val loginHolder: LoginHolder,
    private val middlewares: List<Middleware<BouncerAction, BouncerState>>,
) {
    private val actions = MutableSharedFlow<BouncerAction>(extraBufferCapacity = 16)

    private val mutableState = MutableStateFlow<BouncerState4>(BouncerState4.Idle)
    val state: StateFlow<BouncerState4> = mutableState.asStateFlow()

    private val mutableResult = MutableSharedFlow<BouncerResult>(replay = 1)
    val result: SharedFlow<BouncerResult> = mutableResult.asSharedFlow()

    private var loginProperties: LoginProperties? = null

    /** Every collector starts at once, so no wish or action sent after this call is missed. */
    fun start(scope: CoroutineScope, wishes: Flow<BouncerEvent>) {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect { action ->
                reduce(action)
                scope.launch { handle(action)?.let { actions.emit(it) } }
            }
        }
        middlewares.forEach { middleware ->
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                // A middleware that fails ends the flow with its error rather than the screen.
                middleware.apply(actions)
                    .catch { e -> emit(BouncerAction.OnResult(BouncerResult.Failed(e, middleware.javaClass.simpleName))) }
                    .collect { actions.emit(it) }
            }
        }
        listOf(wishes, events.events).forEach { source ->
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                source.collect { wish ->
                    if (PassportLogger.isEnabled) {
                        PassportLogger.log(LogLevel.DEBUG, null, "bouncer wish $wish")
                    }
                    toAction(wish)?.let { actions.emit(it) }
                }
            }
        }
    }

    private fun toAction(wish: BouncerEvent): BouncerAction? = when (wish) {
        is BouncerEvent.ActivityOpen -> BouncerAction.LoadAccounts(wish.loginProperties)
        BouncerEvent.Cancel -> BouncerAction.OnResult(BouncerResult.Cancel)
        // Back from a step that allows it returns to the account list.
        BouncerEvent.Back, BouncerEvent.Retry -> loginProperties?.let { BouncerAction.LoadAccounts(it) }
        is BouncerEvent.OnFallbackResult -> BouncerAction.ProcessFallbackResult(wish.code, wish.data)
        is BouncerEvent.SelectAccount -> BouncerAction.AccountSelected(wish.selectedAccount, wish.badges)
        is BouncerEvent.DeleteAccount -> BouncerAction.DeleteAccount(wish.accountToDelete)
        is BouncerEvent.AddNewAccount -> loginProperties?.let { properties ->
            BouncerAction.ShowMansion(properties, accounts(), canGoBack = true)
        }
        else -> null
    }

    private fun accounts() = (mutableState.value as? BouncerState4.Roundabout)?.accounts.orEmpty()
        .filterIsInstance<BouncerItems.AccountEntry>().map { it.account }

    private suspend fun reduce(action: BouncerAction) {
        when (action) {
            is BouncerAction.LoadAccounts -> {
                loginProperties = action.loginProperties
                mutableState.value = BouncerState4.Loading(canCancel = false)
            }
            is BouncerAction.ShowRoundabout -> mutableState.value = action.roundabout
            is BouncerAction.Fallback -> mutableState.value = action.fallback
            is BouncerAction.ShowChallenge -> mutableState.value = action.challenge
            is BouncerAction.WaitConnection -> mutableState.value = action.waitConnection
            is BouncerAction.Error -> mutableState.value = BouncerState4.Error(action.tag, action.publicDescription, action.th)
            is BouncerAction.OnResult -> mutableResult.emit(action.bouncerResult)
            else -> Unit
        }
    }

    private suspend fun handle(action: BouncerAction): BouncerAction? = when (action) {
        is BouncerAction.LoadAccounts -> load(action.loginProperties)
        is BouncerAction.Route -> route(action.bouncerParameters)
        is BouncerAction.ProcessEvent -> toAction(action.event)
        is BouncerAction.ShowMansion -> BouncerAction.Fallback(
            BouncerState4.Fallback(
                properties = action.properties,
                canGoBack = action.canGoBack,
                masterAccounts = action.accounts,
                selectedAccount = action.selectedAccount,
                accountChangeAllowed = action.isAccountChangeAllowed,
                relogin = action.isRelogin,
            )
        )
        // An account chosen from the list is made current (SetCurrentAccountMiddleware), then ends the flow.
        is BouncerAction.AccountAction.Account -> BouncerAction.SetCurrentAccount(
            BouncerResult.Success(
                modernAccount = action.modernAccount,
                clientToken = null,
                loginAction = action.loginAction,
                additionalActionResponse = null,
                skipFinishRegistrationActivities = EnumSet.noneOf(FinishRegistrationActivities::class.java),
            )
        )
        is BouncerAction.VerifyResult -> BouncerAction.OnResult(
            BouncerResult.FinishWithResult(
                account = action.bouncerResult.modernAccount,
                uid = action.bouncerResult.modernAccount.uid,
                loginAction = action.bouncerResult.loginAction,
                additionalActionResponse = action.bouncerResult.additionalActionResponse,
                phoneNumber = loginHolder.login,
                clientToken = action.bouncerResult.clientToken,
            )
        )
        else -> null
    }

    /**
     * Loads the accounts the request's filter lets through, with the one it points at (its uid), for
     * the sort; the bouncer's accounts middleware (badges, members) waits on the children's use case.
     */
    private suspend fun load(properties: LoginProperties): BouncerAction = try {
        val result = loadAccountsUseCase.execute(LoadAccountsUseCase.LoadAccountsRequest(properties.filter))
        val currentAccount = properties.uid?.let { result.accountStore.getByUid(UidMapper.passportUidToUid(it)) }
        BouncerAction.SortAccounts(
            BouncerState(
                loginProperties = properties,
                accounts = result.accounts.map { BouncerItems.AccountEntry(it, emptyList()) },
                childrenMap = emptyMap(),
                currentAccount = currentAccount,
                phoneBindAccount = null,
                hasHint = currentAccount != null || !properties.login.isNullOrEmpty(),
                accountsLoaded = true,
            )
        )
    } catch (e: Exception) {
        BouncerAction.OnResult(BouncerResult.Failed(e, "LoadAccounts"))
    }

    /** With no account the flow goes on to the sign-in; with accounts it shows the list. */
    private fun route(parameters: BouncerState): BouncerAction {
        return if (parameters.accounts.isEmpty()) {
            BouncerAction.ShowMansion(parameters.loginProperties, canGoBack = false)
        } else {
            BouncerAction.ShowRoundabout(BouncerState4.Roundabout(parameters.loginProperties, parameters.accounts))
        }
    }
}

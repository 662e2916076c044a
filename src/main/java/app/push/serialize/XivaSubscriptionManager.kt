/*
 * Turns subscription events into a push subscription state and persists it. Token,
 * device-identifier, login, logout, subscribed and unsubscribed events all become
 * SubscriptionAction values on one shared flow, and a running fold passes each one through the
 * matching reducer, starting from the stored state. Nothing runs until observeFeatureToggle sees
 * the toggle turned on; it then starts the event sources, the persisting collector and the auth
 * observer. Each persisted state resets a sync counter, then schedules or cancels the background
 * sync job depending on whether an action is pending. onSyncStarted raises that counter, and at 5
 * new states stop being persisted.
 */
package app.push.serialize

import app.device.DeviceIdentifier
import app.features.GetFeatureToggleUsecase
import app.push.subscription.PushSubscriptionResolver
import app.push.subscription.PushSubscriptionUpdater
import app.push.subscription.SubscribedActionReducer
import app.push.subscription.SubscriptionAction
import app.push.subscription.SubscriptionManager
import app.push.subscription.UnsubscribedActionReducer
import app.push3.PushToken
import auth.SessionManager
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.FeaturesRepository
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.xiva.push.PushSubscriptionState
import com.lanvivan.xiva.push.PushSubscriptionStateStorage
import push.sync.PushSyncScheduler
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class XivaSubscriptionManager @Inject constructor(
    private val pushSubscriptionStateStorage: PushSubscriptionStateStorage,
    private val pushSubscriptionSyncWorkManager: PushSyncScheduler,
    private val sessionManager: SessionManager,
    private val onDeviceIdentifierUpdateAction: PushSubscriptionUpdater,
    private val onAuthorizeAction: SubscriptionManager,
    private val onPushTokenUpdateAction: PushSubscriptionResolver,
    private val onSubscribedAction: SubscribedActionReducer,
    private val onUnsubscribedAction: UnsubscribedActionReducer,
    private val getFeatureToggleUsecase: GetFeatureToggleUsecase,
) {
    /**
     * SupervisorJob keeps a failure in one child coroutine from cancelling its siblings, and
     * Dispatchers.Default runs the reducers and storage writes on a background pool.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * With replay 1, a collector that subscribes late first receives the last action. With
     * DROP_LATEST, emit and tryEmit never suspend; if a collector has not yet taken the buffered
     * action, the new action is discarded.
     */
    private val actions = MutableSharedFlow<SubscriptionAction>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    /**
     * The flow is cold, so each collector subscribes to actions on its own and runs every reducer
     * again. Its collectors are the take(1) and syncNeededFlow in initialize, and loginFlow. The
     * seed is read from storage once, when this object is built, so every collection starts from
     * that value even after later saves. distinctUntilChanged drops a state equal to the previous
     * one, so an action that changes nothing triggers no save.
     */
    private val stateFlow: Flow<PushSubscriptionState> = actions
        .onEach { Logger.d(tag = TAG, message = "new shared flow action: ${it.toMap()}") }
        .runningFold(pushSubscriptionStateStorage.state, ::onAction)
        .onEach { Logger.d(tag = TAG, message = "new shared flow state: ${it.stateToMap()}") }
        .distinctUntilChanged()

    /**
     * Passes a state unless the sync count is exactly 5. The seed from runningFold is dropped.
     */
    private val syncNeededFlow = stateFlow
        .drop(1) // skip initial state
        .filter { !isSyncLimitReached() }

    /**
     * Only the fcm token of each non-null emission becomes an action. distinctUntilChanged
     * compares the whole emitted value, so a change in any of its fields re-emits even when fcm is
     * the same.
     */
    private val tokenUpdateFlow = sessionManager
        .pushTokensFlow
        .filterNotNull()
        .distinctUntilChanged()
        .map { SubscriptionAction.PushTokenUpdate(pushToken = it.fcm) }

    /**
     * uuidFlow supplies the analytics uuid and deviceIdFlow the device id; nothing is emitted until
     * both are non-null.
     */
    private val subscribedFlow = combine(
        sessionManager.uuidFlow.filterNotNull(),
        sessionManager.deviceIdFlow.filterNotNull(),
    ) { uuid, deviceId -> DeviceIdentifier(metricaUuid = uuid, metricaDeviceId = deviceId) }
        .map { SubscriptionAction.DeviceIdentifierUpdate(deviceIdentifier = it) }

    // once the state settles without a pending action while unsubscribed, follow the login state
    private val loginFlow = stateFlow
        .drop(1) // skip initial state
        .filter { it.pendingAction == null && it is PushSubscriptionState.Unsubscribed }
        .flatMapLatest { sessionManager.sessionFlow }
        .filterNotNull()
        .map { SubscriptionAction.LoginAction.Login(it.passportUid, it.passportToken) }

    /**
     * Launches in the class scope rather than as a child of the caller, so it returns at once. The
     * three sources feed the same actions flow that the fold reads.
     */
    private fun observeSyncRequests() {
        scope.launch {
            merge(
                tokenUpdateFlow,
                subscribedFlow,
                loginFlow
            ).collect { actions.emit(value = it) }
        }
    }

    /**
     * Only the first true value starts the collectors; later values are ignored.
     */
    fun observeFeatureToggle() {
        // The nested launches are children of this coroutine, so it stays active while the
        // collectors run, even though take(1) has already ended the toggle collection.
        scope.launch {
            getFeatureToggleUsecase
                .observeToggle(FeaturesRepository.FeatureTogglesConfig.XIVA_PUSH_SYNC)
                .filter { it }
                .take(1)
                .collect {
                    Logger.d(TAG, "initialize")
                    // observeSyncRequests only launches and returns, so initialize starts straight
                    // away in this coroutine and stays suspended there while states keep coming.
                    launch {
                        observeSyncRequests()
                        initialize()
                    }
                    launch { observeAuthChanges() }
                }
        }
    }

    /**
     * catch only handles failures from the upstream flows. An exception thrown by save or by the
     * scheduler inside collect is not caught here and ends this coroutine.
     */
    private suspend fun initialize() {
        // take(1) yields the stored seed at once, so it is re-saved and the worker rescheduled or
        // cancelled on start. Later states are persisted unless the sync limit is hit.
        merge(stateFlow.take(1), syncNeededFlow)
            .catch { Logger.e(tag = TAG, message = it.toString()) }
            .collect {
                Logger.d(tag = TAG, message = "initialize: new state ${it.stateToMap()}")
                // Resetting before saving gives every persisted state a fresh sync budget. For
                // example, after onSyncStarted has raised the count to 3, a new state sets it back
                // to 0. At 5, syncNeededFlow lets no state reach this line, so the count stays at
                // 5.
                Preferences.pushSubscriptionSyncCount = 0
                pushSubscriptionStateStorage.save(it)
                pushSubscriptionSyncWorkManager
                    .apply {
                        Logger.d(tag = TAG, message = "pushSubscriptionSyncWorkManager")
                        // After every save exactly one of the two calls runs: a state with a
                        // pending action keeps the background job scheduled, and a settled state
                        // cancels it.
                        when (it.pendingAction) {
                            null -> {
                                Logger.d(
                                    tag = TAG,
                                    message = "pendingAction == null -> " +
                                            "cancel pushSubscriptionSyncWorkManager"
                                )
                                cancel()
                            }
                            else -> {
                                Logger.d(
                                    tag = TAG,
                                    message = "pendingAction != null -> " +
                                            "schedule pushSubscriptionSyncWorkManager"
                                )
                                schedule()
                            }
                        }
                    }
            }
    }

    /**
     * Every emission of sessionFlow becomes an action: null becomes Logout, and a session becomes
     * Login with its uid and token. collect() only drives onEach. loginFlow can emit Login for the
     * same session, so that login may reach the reducers more than once.
     */
    private suspend fun observeAuthChanges() {
        sessionManager.sessionFlow
            .onEach { info ->
                Logger.d(tag = TAG, message = "Changed Auth")
                info.let {
                    if (it == null) {
                        onLogout2()
                        Logger.d(tag = TAG, message = "onLogout()")
                    } else {
                        onLogin(it.passportUid, it.passportToken)
                    }
                }
            }
            .collect()
    }

    /**
     * Picks the reducer for the action's type and returns its new state. The when has no else
     * branch, so adding a SubscriptionAction subtype requires a branch here. Only the Unsubscribe
     * reducer is called without the action itself.
     */
    private suspend fun onAction(
        state: PushSubscriptionState,
        action: SubscriptionAction,
    ): PushSubscriptionState =
        when (action) {
            is SubscriptionAction.LoginAction -> onAuthorizeAction.onAction(state, action)
            is SubscriptionAction.DeviceIdentifierUpdate -> onDeviceIdentifierUpdateAction.onDeviceIdentifierUpdate(state, action)
            is SubscriptionAction.PushTokenUpdate -> onPushTokenUpdateAction.process(state, action)
            is SubscriptionAction.Subscribed -> onSubscribedAction.reduce(state, action)
            is SubscriptionAction.Unsubscribe -> onUnsubscribedAction.reduce(state)
        }

    private fun onLogin(puid: Long, authToken: String) {
        Logger.d(tag = TAG, message = "onLogin")
        // tryEmit returns without suspending; because of DROP_LATEST, this Login is discarded if a
        // collector still holds the buffered action.
        actions.tryEmit(SubscriptionAction.LoginAction.Login(puid, authToken))
    }

    private fun onLogout2() {
        Logger.d(tag = TAG, message = "onLogout")
        actions.tryEmit(SubscriptionAction.LoginAction.Logout)
    }

    /**
     * Reads the persisted counter that onSyncStarted raises and initialize resets. syncNeededFlow
     * consults it for each state after the seed.
     */
    fun isSyncLimitReached(): Boolean =
        Preferences.pushSubscriptionSyncCount == 5

    /**
     * Bundles the confirmed subscription details into one Subscribed action for onSubscribedAction
     * to fold into the state.
     */
    fun onSubscribed(
        subscriptionId: String,
        puid: Long,
        authToken: String,
        uuid: String,
        deviceId: String,
        pushToken: PushToken,
    ) {
        Logger.d(tag = TAG, message = "onSubscribed")
        actions.tryEmit(
            SubscriptionAction.Subscribed(
                subscriptionId = subscriptionId,
                puid = puid,
                authToken = authToken,
                uuid = uuid,
                deviceId = deviceId,
                pushToken = pushToken,
            )
        )
    }

    fun onSyncStarted() {
        Logger.d(tag = TAG, message = "onSyncStarted")
        // Each started sync raises the persisted counter. Five starts with no new state saved in
        // between make isSyncLimitReached true, and syncNeededFlow then stops persisting further
        // states.
        Preferences.pushSubscriptionSyncCount += 1
    }

    fun onUnsubscribed() {
        Logger.d(tag = TAG, message = "onUnsubscribed")
        // Unsubscribe carries no data; its reducer receives only the current state.
        actions.tryEmit(SubscriptionAction.Unsubscribe)
    }

    companion object {
        private const val TAG = "XivaSubscriptionManager"
    }
}

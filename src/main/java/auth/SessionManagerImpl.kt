/*
 * Keeps the app's single signed-in session. It opens a session from a sign-in uid by getting a
 * token and loading the profile, secret and account flag in parallel, and it can also restore,
 * update, re-token and close that session. The current session lives in one MutableStateFlow, and
 * every read goes through it. Rx subjects announce openings, updates and closings to Observable
 * subscribers. Every public change runs under one Mutex, and the private helpers never take it
 * themselves. Opening and restoring also start filling the push-token and AppMetrica-id flows, and
 * the region at the end maps the SessionManager interface onto these operations.
 */
package auth

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.account.passport.PassportAccountException
import com.lanvivan.core.account.passport.PassportAccountService
import com.lanvivan.core.account.passport.PassportUidResolver
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.account.session.storage.SessionInfoStorage
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.model.xiva.PushPlatform
import com.yandex.passport.api.UidFlags
import com.yandex.passport.api.PassportUid
import dagger.Lazy
import error.wrap.ErrorWrapper
import io.appmetrica.analytics.IParamsCallback
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import listener.SessionClosingListener
import listener.SessionOpeningListener
import metrica.AppMetricaSessionApi
import plus.PassportAuthAdapter
import app.push3.PushToken
import rx.Observable
import rx.subjects.BehaviorSubject
import app.usecase.AuthUseCase
import app.usecase4.GetUsersUsecase
import util.isAuthError

/**
 * The two listeners arrive as dagger Lazy, so each is created only on its first get(), which
 * happens when a session opens or closes.
 */
internal class SessionManagerImpl @Inject constructor(
    private val sessionStorage: SessionInfoStorage,
    private val sessionOpeningListener: Lazy<SessionOpeningListener>,
    private val sessionClosingListener: Lazy<SessionClosingListener>,
    private val passportApi: PassportUidResolver,
    private val getUsersUsecase: GetUsersUsecase,
    private val getSecretUsecase: AuthUseCase,
    private val plusKPassportAuthAdapter: PassportAuthAdapter,
    private val tokenService: PassportAccountService,
    private val appMetricaSessionApi: AppMetricaSessionApi,
    private val reporter: SessionAnalytics,
) : SessionManager {

    /**
     * Null means no session is open; isOpen, requireSession and every derived flow below read this
     * value and never keep their own copy.
     */
    private val sessionInfoMutable = MutableStateFlow<SessionInfo?>(null)

    private val sessionInfoFlow = sessionInfoMutable.asStateFlow()

    /**
     * Only the FCM token is kept. It is set when a "firebase" entry arrives and is not cleared
     * when the session closes.
     */
    data class PushTokens(
        val fcm: PushToken
    )

    private val pushTokensMutable = MutableStateFlow<PushTokens?>(null)

    private val pushTokensFlow: StateFlow<PushTokens?> = pushTokensMutable

    /**
     * Filled by the requestAppMetricaIds callback. It stays null until AppMetrica answers, and a
     * failed request leaves the previous value in place.
     */
    private val deviceIdMutable = MutableStateFlow<String?>(null)

    private val deviceIdFlow: StateFlow<String?> = deviceIdMutable

    private val uuidMutable = MutableStateFlow<String?>(null)

    private val uuidFlow: StateFlow<String?> = uuidMutable

    /**
     * Only openSession pushes here. Restores, token changes and updates go to sessionUpdateSubject
     * instead. A BehaviorSubject replays its latest item to new subscribers, even after the
     * session has closed, and toSerialized lets onNext be called from any thread.
     */
    private val sessionSubject = BehaviorSubject.create<SessionInfo>().toSerialized()

    private val sessionUpdateSubject = BehaviorSubject.create<SessionInfo>().toSerialized()

    private val sessionClosedSubject = BehaviorSubject.create<Unit>().toSerialized()

    /**
     * Kotlin's Mutex is not reentrant, so code running inside withLock must call the private
     * helpers and never the public locked methods, or it would suspend forever.
     */
    private val sessionMutex = Mutex()

    private val currentSessionInfo: SessionInfo?
        get() = sessionInfoFlow.value

    override fun getSessionObservable(): Observable<SessionInfo> = sessionSubject.asObservable()

    fun getSessionClosedObservable(): Observable<Unit> = sessionClosedSubject.asObservable().map { Unit }

    fun getSessionUpdatesObservable(): Observable<SessionInfo> = sessionUpdateSubject.asObservable()

    override fun isOpen(): Boolean = currentSessionInfo != null

    fun getSessionInfoFlow(): StateFlow<SessionInfo?> = sessionInfoFlow

    /**
     * Logs the failure before throwing, so a missing session shows in the log even if a caller
     * swallows the IllegalStateException.
     */
    fun requireSession(): SessionInfo {
        val session = currentSessionInfo
        if (session == null) {
            val exception = IllegalStateException("info: session must be opened")
            Logger.e(TAG) { "info: session must be opened" }
            throw exception
        }
        return session
    }

    override fun getDeviceIdFlow(): StateFlow<String?> = deviceIdFlow

    override fun getUuidFlow(): StateFlow<String?> = uuidFlow

    override fun getPushTokensFlow(): StateFlow<PushTokens?> = pushTokensFlow

    /**
     * The session stores the uid as a Long, and passportApi turns it back into the sign-in
     * library's PassportUid.
     */
    private fun toPassportAccount(session: SessionInfo): PassportUid {
        return passportApi.findUidById(session.passportUid)
    }

    /**
     * Pairs the token with its validity flag; this is what token-refresh callers get back.
     */
    private fun toSessionTokens(session: SessionInfo): PassportToken {
        return PassportToken(session.passportToken, session.isTokenValid)
    }

    /**
     * A null result sets both flows to null. The request is repeated on every open and restore, so
     * a later answer overwrites an earlier one.
     */
    private fun requestAppMetricaIds() {
        appMetricaSessionApi.requestStartupIdentifiers(
            object : IParamsCallback {
                override fun onReceive(result: IParamsCallback.Result?) {
                    val deviceId = result?.deviceId
                    val uuid = result?.uuid

                    Logger.d(TAG) { "appMetricaUuid=$uuid" }
                    Logger.d(TAG) { "appMetricaDeviceID=$deviceId" }

                    deviceIdMutable.value = deviceId
                    uuidMutable.value = uuid
                }

                override fun onRequestError(
                    reason: IParamsCallback.Reason?,
                    result: IParamsCallback.Result?,
                ) {
                    Logger.d(TAG) { "requestYandexMetricaStartupIdentifiers: error, reason $reason" }
                }
            }
        )
    }

    private suspend fun storeSession(session: SessionInfo) {
        withContext(Dispatchers.IO) {
            sessionStorage.save(session)
        }
    }

    /**
     * Only the "firebase" key with a non-null value counts, and that value is taken to be the
     * token String. A map without that key leaves the current tokens unchanged.
     */
    private fun handlePushTokens(pushTokens: Map<Any?, Any?>) {
        var fcmPushToken: PushToken? = null
        pushTokens.entries.forEach { (key, value) ->
            if (key == "firebase" && value != null) {
                fcmPushToken = PushToken(
                    platform = PushPlatform.FCM,
                    token = value as String
                )
            }
        }
        if (fcmPushToken != null) {
            pushTokensMutable.value = PushTokens(
                fcm = fcmPushToken!!
            )
        }
    }

    private fun observePushTokens() {
        // The current tokens are read first, so tokens that exist before the subscription still
        // reach the flow. The subscription then handles later changes.
        appMetricaSessionApi.currentPushTokens()?.let(::handlePushTokens)
        appMetricaSessionApi.subscribePushTokens { tokensMap ->
            handlePushTokens(tokensMap!!)
        }
    }

    private fun setLoggedUserId(passportUid: Long?) {
        plusKPassportAuthAdapter.setLoggedUserId(passportUid)
    }

    /**
     * The three requests run concurrently inside coroutineScope. If one fails, the scope cancels
     * the others and its exception reaches the catch block. Auth errors are wrapped in
     * ErrorWrapper so openSession can tell them apart and retry once. The final true marks the new
     * token as valid.
     */
    private suspend fun loadSessionInfo(passportUid: PassportUid, token: String): SessionInfo {
        return coroutineScope {
            try {
                val loadIsLite = async {
                    // getOrThrow rethrows a failed Result, which cancels the sibling requests.
                    @Suppress("UNCHECKED_CAST")
                    (passportApi.fetchAccountInfo(passportUid) as Result<UidFlags>).getOrThrow().isYandexoid
                }
                val loadProfile = async { getUsersUsecase.getUserAwait(token) }
                val loadSecret = async { getSecretUsecase.authorize(token) }
                val profile = loadProfile.await()
                val secret = loadSecret.await()
                val isLite = loadIsLite.await()
                SessionInfo(profile, passportUid.value, token, secret, isLite, true)
            } catch (throwable: Throwable) {
                if (throwable.isAuthError()) {
                    throw ErrorWrapper(throwable)
                }
                throw throwable
            }
        }
    }

    /**
     * Stores, emits and announces the change as an update. Unlike updateSessionInfo, it does not
     * notify AppMetrica.
     */
    private suspend fun publishSession(updated: SessionInfo) {
        storeSession(updated)
        sessionInfoMutable.tryEmit(updated)
        sessionUpdateSubject.onNext(updated)
    }

    /**
     * The caller passes the token it found invalid. If the session already holds a different
     * token, another caller has refreshed it, so the current one is returned without a request;
     * for example, if the session holds B and A is reported, B is returned. A successful refresh
     * is published as valid. A PassportAccountException closes the session with logout and returns
     * null. Any other failure marks the token invalid once and publishes that; if it is already
     * invalid, the session is returned unchanged.
     */
    private suspend fun updateToken(newToken: String): PassportToken? {
        val session = currentSessionInfo
        if (session == null) {
            Logger.d(TAG) { "updateToken : session closed" }
            return null
        }
        val latestToken = session.passportToken
        if (latestToken != newToken) {
            Logger.d(TAG) {
                "updateToken : token already updated to ${latestToken.hashCode()}, invalid ${newToken.hashCode()}"
            }
            return toSessionTokens(session)
        }
        reporter.trackUpdateTokenRequest(newToken)
        return try {
            val updatedToken = tokenService.updateAccount(toPassportAccount(session), latestToken)
            reporter.trackTokenUpdated(newToken, updatedToken)
            publishSession(session.copy(passportToken = updatedToken, isTokenValid = true))
            toSessionTokens(session.copy(passportToken = updatedToken, isTokenValid = true))
        } catch (t: Throwable) {
            reporter.logTokenUpdateError(t)
            if (t is PassportAccountException) {
                reporter.trackUnauthorizedWhileTokenUpdate(session)
                closeSessionInternal(withLogout = true)
                return null
            }
            if (!session.isTokenValid) {
                return toSessionTokens(session)
            }
            reporter.trackTokenInvalidSetUp(newToken)
            val updatedSession = session.copy(isTokenValid = false)
            publishSession(updatedSession)
            toSessionTokens(updatedSession)
        }
    }

    suspend fun openSession(passportUid: PassportUid) {
        sessionMutex.withLock {
            val currentSession = currentSessionInfo
            reporter.trackOpenSessionRequest(passportUid, currentSession)
            // Reopening the same uid keeps the session and only retries the token if it is marked
            // invalid. A different uid first closes the old session without logout.
            if (currentSession != null) {
                if (currentSession.passportUid == passportUid.value) {
                    Logger.d(TAG) { "session is already open" }
                    if (!currentSession.isTokenValid) {
                        updateToken(currentSession.passportToken)
                    }
                    return
                }
                closeSessionInternal(false)
            }
            observePushTokens()
            requestAppMetricaIds()
            // The token is fetched before anything loads, because all three requests in
            // loadSessionInfo need it.
            var actualToken = tokenService.refreshToken(passportUid)
            val session = try {
                loadSessionInfo(passportUid, actualToken)
            } catch (e: ErrorWrapper) {
                // retry once with an updated token
                reporter.trackTokenInvalidWhileOpeningSession(passportUid, actualToken)
                // Exactly one retry: the token is renewed, and a second auth failure is reported
                // and rethrown, leaving no session open.
                actualToken = tokenService.updateAccount(passportUid, actualToken)
                try {
                    loadSessionInfo(passportUid, actualToken)
                } catch (retry: ErrorWrapper) {
                    reporter.trackTokenInvalidWhileOpeningSessionAfterRefresh(passportUid, actualToken)
                    throw retry
                }
            }
            Logger.d(TAG) { "open: sessionInfo is created sessionInfo = $session" }
            // The state flow is set before the listener and sessionSubject fire, so anything they
            // trigger already sees the new session through isOpen and getSessionInfo.
            storeSession(session)
            sessionInfoMutable.tryEmit(session)
            appMetricaSessionApi.notifySessionChanged()
            reporter.trackSessionOpened(passportUid, actualToken)
            setLoggedUserId(passportUid.value)
            sessionOpeningListener.get().onSessionOpened(session)
            sessionSubject.onNext(session)
        }
    }

    /**
     * The transform runs under the lock, so it must not call the manager's locked methods. error()
     * throws IllegalStateException when no session is open.
     */
    suspend fun updateSessionInfo(update: (SessionInfo) -> SessionInfo) {
        sessionMutex.withLock {
            val session = currentSessionInfo ?: error("update(): session must be opened")
            val updated = update(session)
            Logger.d(TAG) { "update(): updated sessionInfo = $updated" }
            storeSession(updated)
            sessionInfoMutable.tryEmit(updated)
            appMetricaSessionApi.notifySessionChanged()
            reporter.trackSessionUpdated()
            sessionUpdateSubject.onNext(updated)
        }
    }

    /**
     * Blocks the calling thread until the lock is taken and the storage write finishes.
     */
    fun updateSession(updateSessionFunc: (SessionInfo) -> SessionInfo) {
        runBlocking { updateSessionInfo(updateSessionFunc) }
    }

    suspend fun refreshTokens(invalidToken: String): PassportToken? = sessionMutex.withLock {
        updateToken(invalidToken)
    }

    suspend fun logout(withNativeLogout: Boolean) {
        sessionMutex.withLock {
            closeSessionInternal(withNativeLogout)
        }
    }

    /**
     * Closes with logout only when the given token is still the current one. A token that has
     * since been replaced, or a closed session, leaves things as they are.
     */
    suspend fun confirmPassportToken(session: String) {
        sessionMutex.withLock {
            val currentToken = currentSessionInfo?.passportToken
            reporter.trackSessionCloseByToken(session, currentToken)
            if (currentToken == session) {
                closeSessionInternal(withLogout = true)
            }
        }
    }

    /**
     * Closes without logout only when the uid matches the open session; any other uid, or no
     * session, only reports.
     */
    suspend fun checkPassportAccount(passportUid: PassportUid) {
        sessionMutex.withLock {
            val session = currentSessionInfo
            val currentUid = session?.passportUid
            reporter.trackSessionCloseByUid(passportUid, currentUid)
            if (currentUid == passportUid.value) {
                closeSessionInternal(false)
            }
        }
    }

    suspend fun setPassportAccount(passportUid: PassportUid) {
        sessionMutex.withLock {
            val session = currentSessionInfo
            reporter.trackTokenUpdateByUid(passportUid, session)
        }
    }

    /**
     * The first check skips the lock when a session is already open. The check inside the lock
     * covers a session opened while waiting. If storage returns null, null is emitted and false is
     * returned. A restored session goes to sessionUpdateSubject, not sessionSubject, so the
     * opening listener is not called.
     */
    suspend fun restoreSession(): Boolean {
        if (currentSessionInfo != null) return true

        observePushTokens()
        requestAppMetricaIds()

        return sessionMutex.withLock {
            if (currentSessionInfo == null) {
                val sessionInfo = withContext(Dispatchers.IO) {
                    sessionStorage.get()
                }
                Logger.d(TAG) { "restore session from storage $sessionInfo" }
                sessionInfoMutable.tryEmit(sessionInfo)
                appMetricaSessionApi.notifySessionChanged()
                reporter.trackSessionRestored(sessionInfo)
                setLoggedUserId(sessionInfo?.passportUid)
                sessionInfo?.let { sessionUpdateSubject.onNext(it) }
                sessionInfo != null
            } else true
        }
    }

    /**
     * Storage is cleared first, so a crash part-way through cannot restore this session. The
     * closing listener's completable is awaited while the session is still visible, and only then
     * is null emitted and the close announced.
     */
    private suspend fun closeSessionInternal(withLogout: Boolean) {
        val session = currentSessionInfo
        if (session == null) {
            Logger.d(TAG) { "close(): session is already closed" }
            return
        }
        reporter.trackSessionClose(withLogout, session.passportToken)
        withContext(Dispatchers.IO) {
            sessionStorage.remove()
        }
        if (withLogout) {
            tokenService.loginWithToken(session.passportToken)
        }
        sessionClosingListener.get().onSessionClosing().await()
        sessionInfoMutable.tryEmit(null)
        sessionClosedSubject.onNext(Unit)
        appMetricaSessionApi.notifySessionChanged()
        reporter.trackSessionClosed(session.passportToken)
    }

    // region SessionManager: the interface's names for the session work above

    /** Keeps the derived flows below current for the life of the manager. */
    private val derivedScope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

    /**
     * Eager sharing on an Unconfined scope updates this flow in the emitting thread at once. The
     * initial isOpen() matches the session flow's value when the manager is built.
     */
    private val openStateFlow: StateFlow<Boolean> =
        sessionInfoFlow.map { it != null }.stateIn(derivedScope, SharingStarted.Eagerly, isOpen())

    private val userDataFlow: StateFlow<UserProfile?> =
        sessionInfoFlow.map { it?.profile }.stateIn(derivedScope, SharingStarted.Eagerly, null)

    /**
     * Resolved through passportApi again on every session change, including token-only updates.
     */
    private val passportUserFlow: StateFlow<PassportUid?> =
        sessionInfoFlow.map { it?.let(::toPassportAccount) }.stateIn(derivedScope, SharingStarted.Eagerly, null)

    /** Sessions opened, restored or updated, in order. */
    private fun sessionEvents(): Observable<SessionInfo> =
        Observable.merge(sessionSubject.asObservable(), sessionUpdateSubject.asObservable())

    /**
     * On subscription the listener first gets the latest item replayed from each subject that has
     * one, then every later opening and update.
     */
    override fun addListener(listener: (SessionInfo) -> Unit) {
        sessionEvents().subscribe { listener(it) }
    }

    /** A request was refused with [token]: the session closes with logout if it still holds it. */
    override suspend fun authenticate(token: String) = confirmPassportToken(token)

    override suspend fun close(force: Boolean) = logout(force)

    override suspend fun logout() = logout(true)

    override fun getSession(): SessionInfo = requireSession()

    override fun getSessionInfo(): SessionInfo? = currentSessionInfo

    override fun getSessionFlow(): StateFlow<SessionInfo?> = sessionInfoFlow

    override fun getStateFlow(): StateFlow<Boolean> = openStateFlow

    /**
     * Each event re-reads isOpen(), and distinctUntilChanged drops repeats, so an update while
     * open emits nothing new.
     */
    override fun getStateObservable(): Observable<Boolean> =
        Observable.merge<Any>(sessionEvents(), sessionClosedSubject.asObservable())
            .map { isOpen() }
            .distinctUntilChanged()

    override fun getUserDataFlow(): StateFlow<UserProfile?> = userDataFlow

    override fun getPassportUser(): PassportUid? = currentUid()

    override fun getPassportUserNow(): PassportUid = requireUid()

    override fun getPassportUserFlow(): StateFlow<PassportUid?> = passportUserFlow

    /**
     * Token-only updates resolve to the same uid and are dropped by distinctUntilChanged.
     */
    override fun getPassportUserObservable(): Observable<PassportUid> =
        sessionEvents().map(::toPassportAccount).distinctUntilChanged()

    override suspend fun refresh(token: String): PassportToken? = refreshTokens(token)

    /** The sign-in library changed the token of [passportUid]. */
    override suspend fun saveUser(passportUid: PassportUid) = setPassportAccount(passportUid)

    override suspend fun switchUser(passportUid: PassportUid) = openSession(passportUid)

    /** The sign-in library removed the account of [passportUid]. */
    override suspend fun updateUser(passportUid: PassportUid) = checkPassportAccount(passportUid)

    override suspend fun update(transform: (SessionInfo) -> SessionInfo) = updateSessionInfo(transform)

    // endregion

    companion object {
        private const val TAG = "SessionManagerImpl"
    }
}

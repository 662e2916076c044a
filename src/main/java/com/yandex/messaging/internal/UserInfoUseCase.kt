/*
 * Builds a stream of user info results for one guid from three sources: an in-memory cache backed
 * by the database, network loads made through the current user component, and database name-change
 * notifications. The cached value is emitted first, then network and database-change results
 * arrive interleaved. Network and database-change results are written back into the cache so later
 * subscribers start from the newest value, and consecutive equal results are dropped.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.users.UserInfo
import com.yandex.messaging.internal.authorized.ComponentLoader
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import com.yandex.messaging.internal.storage.observeNameChanges
import app.factories.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import result.Result2
import app.chat.admins.ListenableFlow
import app.history.callbackFlow
import app.platform2.UuidUtils

class UserInfoUseCase @Inject constructor(
    private val userScopeBridge: UserComponentScheduler,
    private val appDatabase: AppDatabase,
    private val cacheObserver: StorageChangeNotifier,
    private val dispatchers: CoroutineDispatchers,
    private val cache: UserInfoCache,
) : ListenableFlow<UserInfoUseCase.Params, Result2<UserInfo, Error>>(dispatchers.io()) {
    /**
     * The guid keys the cache, the database lookup and the network load.
     */
    data class Params(
        val guid: String,
        val reducedInfo: Boolean,
    )

    /** Emits data always from local cache and then as soon provided from network via [userScopeBridge] */
    override fun createFlow(params: UserInfoUseCase.Params): Flow<Result2<UserInfo, Error>> {
        val guid = params.guid
        val reducedInfo = params.reducedInfo

        /**
         * Finishes without emitting when neither the in-memory cache nor a readable database has
         * the user.
         */
        val cached: Flow<Result2<UserInfo, Error>> = flow {
            val localCache = cache.get(guid)
            if (localCache != null) {
                emit(localCache as Result2<UserInfo, Error>)
            } else {
                (appDatabase.runIfReadable { it.userDao.getByGuid(guid) } as UserInfo?)?.let { userInfo ->
                    val cacheValue = Result2.Success(userInfo)
                    cache.put(guid, cacheValue)
                    emit(cacheValue)
                }
            }
        }

        /**
         * A guid that is not a valid UUID gets no network load, so only local sources feed the
         * stream.
         */
        val fromNetwork: Flow<Result2<UserInfo, Error>> = if (!UuidUtils.isValidUuid(guid)) {
            emptyFlow()
        } else {
            // transformLatest cancels the previous inner flow whenever a new user component
            // arrives, which runs its awaitClose and closes the old load subscription.
            userScopeBridge.callbackFlow().transformLatest { component ->
                emitAll(
                    callbackFlow<Result2<UserInfo, Error>> {
                        val loader: ComponentLoader = component.userDataRepository
                        val subscription = loader.loadIfNeeded(
                            guid,
                            object : ComponentLoader.LoadListener {
                                override fun onUserDataLoaded(userData: UserInfo) {
                                    trySend(Result2.Success(userData))
                                }

                                override fun onStateChanged(code: Int) {
                                    // Status 403 becomes a privacy restriction error; every other
                                    // state change is reported as a generic error.
                                    val error = if (code == 403) Error.PRIVACY_RESTRICTIONS else Error.GENERIC
                                    trySend(Result2.Failure(error))
                                }
                            }
                        )
                        // Keeps the listener registered until the collector cancels; the
                        // subscription may be null, hence the safe call.
                        awaitClose { subscription?.close() }
                    }
                )
            }.flowOn(dispatchers.background()).onEach {
                cache.put(guid, it)
            }.flowOn(dispatchers.io())
        }

        /**
         * The leading Unit forces one database read immediately; each later name change for this
         * guid triggers a re-read, and missing rows are filtered out instead of emitted.
         */
        val cacheChanges = merge(flowOf(Unit), cacheObserver.observeNameChanges(guid))
            .map { appDatabase.userDao.getByGuid(guid)?.let { userInfo -> Result2.Success(userInfo) } }
            .filterNotNull()
            .flowOn(dispatchers.background())
            .onEach { cache.put(guid, it) }
            .flowOn(dispatchers.io())

        /**
         * flattenConcat collects the cached flow to completion before the merged network and
         * change flows start, which keeps the cached value first.
         */
        return flowOf(cached, merge(fromNetwork, cacheChanges)).flattenConcat().distinctUntilChanged()
    }
}

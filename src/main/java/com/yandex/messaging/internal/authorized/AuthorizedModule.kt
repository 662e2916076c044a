/*
 * Dagger module for the authorized-session graph: it exposes AuthSessionManager as both
 * ConnectionListenerRegistry and ConnectionProvider, and exposes SyncControllerImpl as
 * SyncSessionFactory. Its companion object supplies a ChatIdUtils built from the user's guid and
 * the Connection that SyncController holds as socketConnection.
 */
package com.yandex.messaging.internal.authorized

import app.alice.encoding.Connection
import com.yandex.messaging.internal.ChatIdUtils
import com.yandex.messaging.internal.UserCredentials2
import com.yandex.messaging.internal.authorized.connection.ConnectionListenerRegistry
import com.yandex.messaging.internal.authorized.connection.ConnectionProvider
import com.yandex.messaging.internal.authorized.sync.SyncController
import com.yandex.messaging.internal.authorized.sync.SyncControllerImpl
import com.yandex.messaging.internal.authorized.sync.SyncSessionFactory
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
internal abstract class AuthorizedModule {


    /**
     * Both this binding and the next resolve to AuthSessionManager, so its connection registry and
     * provider roles are requested through separate interfaces.
     */
    @Binds
    abstract fun bindConnectionState(authSessionManager: AuthSessionManager): ConnectionListenerRegistry

    @Binds
    abstract fun bindConnectionRecovery(authSessionManager: AuthSessionManager): ConnectionProvider

    @Binds
    abstract fun bindSyncControllerApi(syncControllerImpl: SyncControllerImpl): SyncSessionFactory

    @Module
    companion object ProvidersCompanion {
        @Provides
        fun provideCredentials(userCredentials: UserCredentials2): ChatIdUtils {
            return ChatIdUtils(userCredentials.guid)
        }

        @Provides
        fun provideSyncStatus(syncController: SyncController): Connection {
            return syncController.socketConnection
        }
    }
}

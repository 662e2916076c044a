/*
 * Gives GlobalAuthSession a factory that returns an AuthSessionImpl typed as the interface, so
 * callers never name the implementation.
 */
package auth5

import app.cookies.AuthSessionImpl
import app.log.LogSink
import com.yandex.plus.adapter.auth.api.PlusAuthAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

interface GlobalAuthSession : AuthSession {

    companion object Factory2 {
        /**
         * Nothing is validated here: the nine arguments go to the constructor in the same order,
         * including the credentials, scope and both dispatchers.
         */
        fun create(
            authAdapter: PlusAuthAdapter,
            environment: PlusAuthAdapter.Environment,
            clientId: String,
            clientSecret: String,
            logger: LogSink,
            sdkScope: CoroutineScope,
            mainDispatcher: CoroutineDispatcher,
            defaultDispatcher: CoroutineDispatcher,
            from: String
        ): GlobalAuthSession {
            return AuthSessionImpl(
                authAdapter,
                environment,
                clientId,
                clientSecret,
                logger,
                sdkScope,
                mainDispatcher,
                defaultDispatcher,
                from,
            )
        }
    }
}

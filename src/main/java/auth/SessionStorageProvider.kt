package auth

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/** The store of the signed-in session: the app's one session manager. */
typealias SessionStorage = SessionManager

/**
 * Each access resolves the storage through the component tied to this context; nothing is cached
 * in the property.
 */
val Context.sessionStorage: SessionStorage
    get() = SessionStorageProvider.storageFor(this)

/**
 * Reaches the session storage from places the injector does not fill: receivers, and code that has
 * only a context.
 */
object SessionStorageProvider {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface SessionStorageEntryPoint {
        fun sessionStorage(): SessionStorage
    }

    @JvmStatic
    fun storageFor(context: Context): SessionStorage =
        EntryPointAccessors.fromApplication(context.applicationContext, SessionStorageEntryPoint::class.java)
            .sessionStorage()
}

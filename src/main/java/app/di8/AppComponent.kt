/*
 * Hilt entry point on the singleton component, giving code that cannot receive injection the
 * SessionManager and the DeviceLimitUIManager.Factory.
 */
package app.di8

import android.content.Context
import app.devicelimit.DeviceLimitUIManager
import auth.SessionManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppComponent {

    fun getAccountStore(): SessionManager
    fun getSessionStore(): DeviceLimitUIManager.Factory

    companion object {
        /**
         * Any Context works; the accessor goes through its application.
         */
        fun getEntryPoint(context: Context): AppComponent {
            return EntryPointAccessors.fromApplication(context, AppComponent::class.java)
        }
    }
}

/*
 * Exposes the singleton component's AppUpdateLinkProvider, through a Hilt entry point, to code
 * that cannot use constructor injection. The entry point is resolved from an application Context.
 */
package app.di7

import android.content.Context
import app.platform.AppUpdateLinkProvider
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppEntryPoint {
    fun getComponent(): AppUpdateLinkProvider

    companion object Provider2 {
        fun getEntryPoint(context: Context): AppEntryPoint =
            EntryPointAccessors.fromApplication(context, AppEntryPoint::class.java)

    }
}

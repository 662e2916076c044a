/*
 * Hilt entry point on the singleton component that lets classes built without injection, such as
 * BookShareContent, fetch a Router and a SearchScreenRouter from any Context.
 */
package app.search2

import android.content.Context

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

import navigation.Router

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ShareEntryPoint {
    fun getTracker(): Router
    fun getShareRepository(): SearchScreenRouter

    companion object ShareEntryPointHolder {
        fun fromContext(context: Context): ShareEntryPoint = EntryPointAccessors.fromApplication(
            context,
            ShareEntryPoint::class.java,
        )
    }
}

/*
 * Supplies activity-scoped auth wiring from the activity context: the activity as an
 * ActivityResultCaller, its lifecycleScope, and a VpnBlockerApi that getLoginLauncher builds from
 * those two. Both casts need the context to be an AppCompatActivity, or a ClassCastException is
 * thrown.
 */
package com.lanvivan.login.welcome

import android.content.Context
import androidx.activity.result.ActivityResultCaller
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.api.PassportCoroutineApi
import com.yandex.passport.api.VpnBlockerApi
import dagger.Provides
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped

internal object WelcomeProvidersModule {

    @Provides
    @ActivityScoped
    fun provideActivityResultCaller(
        @ActivityContext activity: Context
    ): ActivityResultCaller =
        activity as AppCompatActivity

    @Provides
    @ActivityScoped
    fun provideLifecycleScope(
        @ActivityContext activity: Context
    ): LifecycleCoroutineScope =
        (activity as AppCompatActivity).lifecycleScope

    /**
     * The non-null assertion turns a null result from getLoginLauncher into a NullPointerException
     * at injection time.
     */
    @Provides
    @ActivityScoped
    fun providePassportAuth(
        passportApi: PassportCoroutineApi,
        activityResultCaller: ActivityResultCaller,
        lifecycleCoroutineScope: LifecycleCoroutineScope
    ): VpnBlockerApi =
        passportApi.getLoginLauncher(activityResultCaller, lifecycleCoroutineScope)!!
}

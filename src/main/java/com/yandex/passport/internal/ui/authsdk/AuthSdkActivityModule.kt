/*
 * Dagger module that hands the one AuthSdkActivity it is built with to both Activity and
 * AuthSdkActivity requests, and supplies progress properties.
 */
package com.yandex.passport.internal.ui.authsdk

import android.app.Activity
import com.yandex.passport.internal.properties.ProgressPropertiesImpl
import dagger.Module
import dagger.Provides

@Module
internal class AuthSdkActivityModule constructor(
    private val authSdkActivity: AuthSdkActivity,
) {
    @Provides
    fun provideActivity(): Activity {
        return authSdkActivity
    }

    @Provides
    fun provideAuthSdkActivity(): AuthSdkActivity {
        return authSdkActivity
    }

    /**
     * Unscoped, so each injection gets a new instance.
     */
    @Provides
    fun provideProgressProperties() = ProgressPropertiesImpl()
}

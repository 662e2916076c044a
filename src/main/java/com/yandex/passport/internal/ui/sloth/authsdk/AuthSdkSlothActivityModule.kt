package com.yandex.passport.internal.ui.sloth.authsdk

import android.app.Activity
import com.yandex.passport.sloth.data.SlothParams
import dagger.Module
import dagger.Provides

/**
 * Written from its generated factories (ProvideActivityFactory, ProvideSlothParamsFactory of this
 * package): the auth SDK sloth screen's activity and the sloth params it was opened with.
 */
@Module
internal class AuthSdkSlothActivityModule(
    private val activity: Activity,
    private val slothParams: SlothParams,
) {

    @Provides
    fun provideActivity(): Activity = activity

    @Provides
    fun provideSlothParams(): SlothParams = slothParams
}

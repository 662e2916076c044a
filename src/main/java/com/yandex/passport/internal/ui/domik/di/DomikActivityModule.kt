/*
 * Hands a Dagger graph the objects passed to its constructor rather than building them, so every
 * request yields the same instances; the one activity is bound under three types.
 */
package com.yandex.passport.internal.ui.domik.di

import android.app.Activity
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.base.BackStackActivity
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.passport.internal.ui.domik.DomikViewModel
import dagger.Module
import dagger.Provides

@Module
internal class DomikActivityModule(
    private val activity: DomikActivity,
    private val loginProperties: LoginProperties,
    private val commonViewModel: DomikViewModel,
) {

    @Provides
    fun getDomikActivity(): DomikActivity = activity

    @Provides
    fun getCommonViewModel(): DomikViewModel = commonViewModel

    @Provides
    fun getLoginProperties(): LoginProperties = loginProperties

    /**
     * Returns the same activity as getDomikActivity, so code asking for BackStackActivity or
     * Activity shares that one instance.
     */
    @Provides
    fun getBaseActivity(): BackStackActivity = activity

    @Provides
    fun getActivity(): Activity = activity
}

/*
 * Dagger module that hands out the injected BaseActivity wherever a plain Activity is requested.
 */
package app.chat.di

import android.app.Activity
import com.yandex.messaging.activity.BaseActivity
import dagger.Module
import dagger.Provides

@Module
object ActivityModule {
    @Provides
    fun provideActivity(activity: BaseActivity): Activity {
        return activity
    }
}

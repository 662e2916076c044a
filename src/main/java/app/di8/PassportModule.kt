/*
 * Provides one PassportCoroutineApi per singleton scope, created by Passport.createPassportApi
 * from the application context.
 */
package app.di8

import android.content.Context
import com.yandex.passport.api.Passport
import com.yandex.passport.api.PassportCoroutineApi
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

class PassportModule {

    @Provides
    @Singleton
    fun providePassportApi(@ApplicationContext context: Context): PassportCoroutineApi {
        return Passport.createPassportApi(context)
    }
}

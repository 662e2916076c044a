package app.di8

import android.content.Context
import com.yandex.passport.api.c_2
import com.yandex.passport.api.d_2
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

class PassportModule {

    /**
     * Singleton scope means one instance is shared app-wide, built from the application context.
     */
    @Provides
    @Singleton
    fun providePassportApi(@ApplicationContext context: Context): d_2 {
        return c_2.a.a(context)
    }
}

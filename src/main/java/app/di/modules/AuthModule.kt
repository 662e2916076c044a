/*
 * Dagger module for the authentication and welcome REST interfaces, plus an AuthRepositoryImpl
 * wrapped around AuthRestApi. When the repository is requested, Dagger builds the API proxy first.
 */
package app.di.modules

import com.lanvivan.core.data.remote.rest.AuthRestApi
import com.lanvivan.core.data.remote.rest.WelcomeRestApi
import com.lanvivan.core.data.repository.AuthRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class AuthModule {
    @Provides
    @Singleton
    fun provideAuthRepository(
        api: AuthRestApi
    ): AuthRepositoryImpl {
        return AuthRepositoryImpl(authRestApi = api)
    }

    @Provides
    @Singleton
    fun provideAuthApi(builder: Retrofit.Builder): AuthRestApi {
        // build() makes a fresh Retrofit from the injected builder, and @Singleton keeps the
        // resulting proxy for reuse.
        return builder.build().create(AuthRestApi::class.java)
    }

    @Provides
    @Singleton
    fun provideWelcomeApi(builder: Retrofit.Builder): WelcomeRestApi {
        return builder.build().create(WelcomeRestApi::class.java)
    }
}

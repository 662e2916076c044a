/*
 * Provides one UserRestApi per component, built by Retrofit from the injected builder; the module
 * is visible only inside its Kotlin module.
 */
package app.di.modules

import com.lanvivan.core.data.remote.rest.UserRestApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
internal class UserModule {

    @Provides
    @Singleton
    fun provideUserRestApi(builder: Retrofit.Builder): UserRestApi {
        return builder.build().create(UserRestApi::class.java)
    }

}

/*
 * Dagger module that builds one AuthorRestApi proxy from the shared Retrofit.Builder and keeps it
 * for the whole component.
 */
package app.di.modules

import com.lanvivan.core.data.remote.rest.AuthorRestApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class AuthorModule {

    @Provides
    @Singleton
    fun provideAuthorApi(builder: Retrofit.Builder): AuthorRestApi {
        return builder.build().create(AuthorRestApi::class.java)
    }

}

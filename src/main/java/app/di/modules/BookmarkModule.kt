/*
 * Dagger module that builds the bookmark REST interface and wraps it in BookmarkStore. Neither
 * method is scoped, so every injection builds a new Retrofit, a new proxy and a new store.
 */
package app.di.modules

import com.lanvivan.core.data.remote.rest.BookmarkRestApi
import com.lanvivan.core.data.remote.store.BookmarkStore
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class BookmarkModule {

    @Provides
    fun provideBookmarkApi(builder: Retrofit.Builder): BookmarkRestApi {
        return builder.build().create(BookmarkRestApi::class.java)
    }

    @Provides
    fun provideBookmarkRemoteStore(api: BookmarkRestApi): BookmarkStore {
        return BookmarkStore(bookmarkApi = api)
    }
}

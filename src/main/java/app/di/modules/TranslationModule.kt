/*
 * Dagger module that builds TranslationRepositoryImpl from a local store over PrefsRepository and
 * a remote store over TranslationRestApi. To answer a request for the repository, Dagger builds
 * LanguagePrefsStore and, through the REST proxy, TranslationStoreRemote, and keeps all of them
 * once per component. The module is internal, so only its own Kotlin module can install it.
 */
package app.di.modules

import com.lanvivan.core.data.local.store.LanguagePrefsStore
import com.lanvivan.core.data.remote.rest.TranslationRestApi
import com.lanvivan.core.data.remote.store.TranslationStoreRemote
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.data.repository.TranslationRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
internal class TranslationModule {
    @Provides
    @Singleton
    fun provideTranslationRepository(
        translationStoreLocal: LanguagePrefsStore,
        translationStoreRemote: TranslationStoreRemote
    ): TranslationRepositoryImpl {
        return TranslationRepositoryImpl(
            translationStoreLocal = translationStoreLocal,
            translationStoreRemote = translationStoreRemote
        )
    }

    @Provides
    @Singleton
    fun provideTranslationApi(builder: Retrofit.Builder): TranslationRestApi {
        return builder.build().create(TranslationRestApi::class.java)
    }

    @Provides
    @Singleton
    fun provideTranslationLocalStore(preferences: PrefsRepository): LanguagePrefsStore {
        return LanguagePrefsStore(prefs = preferences)
    }

    @Provides
    @Singleton
    fun provideTranslationRemoteStore(translationApi: TranslationRestApi): TranslationStoreRemote {
        return TranslationStoreRemote(translationApi = translationApi)
    }
}

package com.lanvivan.injection

import app.usecase2.AddBookUsecase
import app.cache2.CacheManager
import com.lanvivan.core.domain.usecase.audiobook.AudiobookUseCase
import com.lanvivan.core.domain.usecase.comicbook.AddComicbookUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.model.ICard
import dagger.Lazy
import dagger.Provides
import javax.inject.Singleton
import app.book.model.Audiobook
import model.Book
import app.book.model.Comicbook
import model.IBook
import rx.Single
import rxinterop.asSingle
import toggles.InitUuidToggle
import toggles.InitUuidToggleSource

class DataModule {

    @Provides
    fun provideToggle(toggle: InitUuidToggleSource): InitUuidToggle {
        return toggle
    }

    /**
     * Lazy wrappers mean only the use case for the matching book type is ever created, and only on
     * first use.
     */
    @Provides
    @Singleton
    fun provideAddToLibraryUsecase(
        addAudiobookUsecase: Lazy<AudiobookUseCase>,
        addBookUsecase: Lazy<AddBookUsecase>,
        addComicbookUsecase: Lazy<AddComicbookUsecase>
    ): AddToLibraryUsecase {
        return object : AddToLibraryUsecase {

            override fun <T : IBook> execute(
                book: T,
                state: ICard.State,
                isPublic: Boolean,
                isSilent: Boolean,
                source: String?,
                isOffline: Boolean,
                episodes: List<T>
            ): Single<T> {
                // Branch order matters only if a type matches more than one case; the first
                // matching branch wins.
                return when (book) {
                    is Audiobook -> {
                        addAudiobookUsecase.get()
                            .execute(book, state, isPublic, isSilent, source, isOffline)
                            .asSingle()
                    }

                    is Book -> {
                        addBookUsecase.get()
                            .execute2(book, isPublic, isSilent, state, source, isOffline, episodes.map { it as Book })
                    }

                    is Comicbook -> {
                        addComicbookUsecase.get()
                            .addComicbook(book, isPublic, state = state, source = source, isOffline = isOffline)
                    }

                    else -> {
                        Single.error(NotImplementedError("AddToLibraryUsecase.execute(): $book"))
                    }
                }.map { it as T } // each use case emits its concrete type; hand it back as the caller's type
            }
        }
    }

    @Provides
    fun provideCacheManager(): CacheManager {
        return CacheManager
    }
}

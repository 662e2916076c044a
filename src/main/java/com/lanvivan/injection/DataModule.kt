/*
 * Binds the add-to-library use case as one dispatcher over three type-specific use cases, and
 * passes the cache manager object through. The dispatcher picks a delegate from the runtime class
 * of the book. Only Audiobook, Book2 and Comicbook are handled, and any other IBook yields a
 * failing Single instead of a thrown exception.
 */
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
import app.book.model.Book2
import app.book.model.Comicbook
import model.IBook
import rx.Single
import rxinterop.asSingle
import uuid.InitUuidToggle

class DataModule {

    @Provides
    fun provideToggle(toggle: InitUuidToggle): InitUuidToggle {
        return toggle
    }

    /**
     * Lazy delegates mean none of the three use cases is built until a book of its type is first
     * added; after that each Lazy returns the same instance.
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
                isHidden: Boolean,
                isInChildLibrary: Boolean,
                fromBookshelfUuid: String?,
            ): Single<T> {
                // The when is an expression, so the Single from whichever branch is chosen flows
                // into the map below.
                return when (book) {
                    is Audiobook -> {
                        // The audiobook path always passes isVisible = false and converts the
                        // result to a Single via asSingle.
                        addAudiobookUsecase.get()
                            .updateStateRx(book, state, isHidden, isInChildLibrary, fromBookshelfUuid, isVisible = false)
                            .asSingle()
                    }

                    is Book2 -> {
                        // State goes after the two flags here, unlike this method's parameter
                        // order; addComicbook below uses the same order.
                        addBookUsecase.get()
                            .execute(book, isHidden, isInChildLibrary, state, fromBookshelfUuid)
                    }

                    is Comicbook -> {
                        addComicbookUsecase.get()
                            .addComicbook(book, isHidden, isInChildLibrary, state, fromBookshelfUuid)
                    }

                    else -> {
                        // An unsupported book becomes an error emission, so the failure reaches
                        // the subscriber's onError rather than the caller of execute.
                        Single.error(NotImplementedError("AddToLibraryUsecase.execute(): $book"))
                    }
                }.map { it as T } // each use case emits its concrete type; hand it back as the caller's type
            }
        }
    }

    @Provides
    fun provideCacheManager(): CacheManager {
        // Returns the CacheManager object itself, so every consumer shares it.
        return CacheManager
    }
}

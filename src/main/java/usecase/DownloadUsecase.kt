package usecase

import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository.Subset
import model.Book
import rx.Completable
import rx.Single
import kotlin.reflect.KClass

/**
 * Starts, stops and removes the downloads of books, audiobooks and comic books, for one book or a
 * whole kind ([KClass] of the model) within a library subset.
 */
interface DownloadUsecase {

    fun downloadByClass(clazz: KClass<*>, subset: Subset): Completable

    fun stopAndRemoveByClass(clazz: KClass<*>, subset: Subset): Completable

    fun stopAndRemoveList(books: List<Book>)

    fun stopAndRemove2(book: Book)

    fun startDownload(book: Book, isCellularAllowed: Boolean)

    fun removeBook(book: Book)

    fun removeAllOfClasses(vararg classes: KClass<*>): Completable

    /** Resumes the unfinished downloads of one kind (after a sync). */
    fun refreshDownloads(clazz: KClass<*>): Completable

    /** The size of the downloaded files of one kind in a subset, in kilobytes. */
    fun getDownloadedSizeKb2(clazz: KClass<*>, subset: Subset): Single<Int>

    /** Starts or removes the download a change of the book's card state calls for. */
    fun onBookStateChanged2(beforeChange: Book, afterChange: Book)

    fun onBookFinished(book: Book)
}

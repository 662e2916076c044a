/*
 * Wraps a book REST API and turns its responses into the values that callers use. Each list fetch
 * goes through checkOnSuccess and then takes the books field, with an empty list when that field
 * is null. Library card writes map their responses to the libraryCard field. Uploads pick a link,
 * then a file, then a checksum pair, and turn an HTTP 422 into UnprocessableEntityException. The
 * class keeps no state beyond the api it is given.
 */
package com.lanvivan.core.data.remote.store

import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.data.remote.model.LibraryCardModel
import com.lanvivan.core.data.remote.rest.BookRestApi
import com.lanvivan.core.data.remote.results.BooksResult
import com.lanvivan.core.data.remote.results.LibraryCardResult
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import errors.UnprocessableEntityException
import java.io.File
import java.io.InputStream
import network.checkOnSuccess
import com.lanvivan.core.data.utils.asBodyPart
import okhttp3.ResponseBody
import retrofit2.HttpException
import rx.Single

class BookRemoteStore(
    private val api: BookRestApi
) {

    suspend fun downloadBookStream(documentUuid: String, path: String): InputStream {
        // The !! throws NullPointerException when the API returns no body, so callers get an
        // exception rather than a null stream.
        return api.fetchDocumentContent(documentUuid, path)!!.byteStream()
    }

    fun fetchBookItems(bookUuid: String, offset: Int, limit: Int) =
        api.getRelatedBooks(bookUuid, offset, limit).checkOnSuccess()
            .map { it.books.orEmpty() }

    fun fetchComicbookItems(comicbookUuid: String, offset: Int, limit: Int) =
        api.getComicbookRelatedBooks(comicbookUuid, offset, limit).checkOnSuccess()
            .map { it.books.orEmpty() }

    /**
     * The subset is turned into a request by fetchBooksBySubset, so a subset with no mapped
     * request reaches the caller as an error Single, not as a thrown exception.
     */
    fun fetchUserBooksBySubset(
        login: String,
        subset: BookRepository.Subset,
        offset: Int,
        limit: Int
    ): Single<List<BookModel>> = fetchBooksBySubset(subset, login, offset, limit).checkOnSuccess()
        .map { it.books.orEmpty() }

    fun fetchUserBooks(
        login: String,
        year: Int,
        offset: Int,
        limit: Int
    ): Single<List<BookModel>> = api.getUserFinishedBooksByYear(login, year, offset, limit).checkOnSuccess()
        .map { it.books.orEmpty() }

    /**
     * Unlike the other calls, this returns the api result as it is, with no checkOnSuccess or
     * mapping.
     */
    fun deleteLibraryCard(libraryCardUuid: String) = api.deleteLibraryCard(libraryCardUuid)

    /**
     * Every field of dto is passed through unchanged, and the caller gets only the libraryCard
     * from the successful response.
     */
    fun updateLibraryCard(
        libraryCardUuid: String,
        dto: LibraryCardModel.Dto
    ): Single<*> = api.updateLibraryCard(
        lcUuid = libraryCardUuid,
        lcState = dto.state,
        lsProgress = dto.progress,
        lcPublic = dto.public,
        lcChildLibrary = dto.isInChildLibrary,
        lcFragment = dto.fragment,
        lcCfi = dto.cfi,
        lcChapterUuid = dto.chapterUuid,
        lcCurrentEpisodeUuid = dto.currentEpisodeUuid
    ).checkOnSuccess().map { it.libraryCard }

    fun uploadLibraryCard(
        public: Boolean,
        link: String? = null,
        file: File? = null,
        sha1: String? = null,
        md5: String? = null
    ): Single<LibraryCardModel?> {
        // The order of the branches sets the priority: if both link and file are given, only the
        // link is uploaded. The else branch throws when this method is called, not through the
        // returned Single.
        return when {
            link != null -> api.uploadBookLinks(public, listOf(link))
            file != null -> {
                // The file is sent as one part named "files[]" inside a one-element list.
                val filePart = file.asBodyPart("files[]")
                api.uploadBooks(public, listOf(filePart))
            }
            // A checksum lookup needs both checksums. If only one is given, this branch is skipped
            // and the call throws.
            sha1 != null && md5 != null -> {
                api.findLibraryCardByChecksum(public, sha1, md5)
            }
            else -> throw IllegalArgumentException("File, link or checksum must be not null")
        }.onErrorResumeNext { throwable ->
            Single.error(
                if (throwable is HttpException && throwable.code() == 422) {
                    UnprocessableEntityException()
                } else {
                    throwable
                }
            )
        }.map { it?.libraryCard }
    }

    /**
     * This calls createLibraryCard. An empty dto.fragment is sent as null, and sourceUuid is sent
     * as fromBookshelfUuid.
     */
    fun updateBookProgress(
        bookUuid: String,
        dto: LibraryCardModel.Dto,
        sourceUuid: String?
    ): Single<*> = api.createLibraryCard(
        bookUuid = bookUuid,
        lcState = dto.state,
        lsProgress = dto.progress,
        lcPublic = dto.public,
        lcChildLibrary = dto.isInChildLibrary,
        lcFragment = if (dto.fragment.isEmpty()) null else dto.fragment,
        fromBookshelfUuid = sourceUuid
    ).checkOnSuccess().map(LibraryCardResult::libraryCard)

    /**
     * This suspends until the book arrives and returns its book field, with no checkOnSuccess
     * step.
     */
    suspend fun loadBook(uuid: String) = api.getBook(uuid).book

    fun getBookInfo(bookUuid: String) = api
        .getBookMetadata(bookUuid).checkOnSuccess()

    fun fetchBooksByUrl(url: String, offset: Int, limit: Int) =
        api.getBooksByUrl(url, offset, limit)
            .checkOnSuccess().map { it.books.orEmpty() }

    fun fetchBooksByUuid(uuid: String, offset: Int, limit: Int) =
        api.getTopicBooks(uuid, offset, limit)
            .checkOnSuccess().map { it.books.orEmpty() }

    fun fetchBookshelfBooks(bookshelfUuid: String) =
        api.getBookshelfBooks(bookshelfUuid).checkOnSuccess().map { it.books.orEmpty() }

    /**
     * Unlike downloadBookStream, this is not a suspend call, and request failures reach the caller
     * as Single errors.
     */
    fun downloadDocument(documentUuid: String, path: String): Single<InputStream> {
        return api.getDocumentContent(documentUuid, path)
            .map(ResponseBody::byteStream)
    }

    /**
     * NOW_READING, ADDED and FINISHED share one endpoint with the query strings "reading", "added"
     * and "finished". ALL uses getUserBooks. Any other subset gives a Single that fails with
     * NotImplementedError.
     */
    private fun fetchBooksBySubset(
        subset: BookRepository.Subset,
        login: String,
        offset: Int,
        limit: Int
    ): Single<BooksResult> = when (subset) {
        BookRepository.Subset.NOW_READING ->
            api.getUserBooksBySubset(login, "reading", offset, limit)
        BookRepository.Subset.ADDED ->
            api.getUserBooksBySubset(login, "added", offset, limit)
        BookRepository.Subset.FINISHED ->
            api.getUserBooksBySubset(login, "finished", offset, limit)
        BookRepository.Subset.ALL ->
            api.getUserBooks(login, offset, limit)
        else -> Single.error(NotImplementedError("No request for subset $subset"))
    }

}

package com.lanvivan.core.data.remote.store

import com.lanvivan.core.data.remote.model.LibraryCardModel
import com.lanvivan.core.data.remote.rest.BookRestApi
import com.lanvivan.core.data.remote.results.BooksResult
import com.lanvivan.core.data.remote.results.LibraryCardResult
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import errors.UnprocessableEntityException
import java.io.File
import java.io.InputStream
import network.checkOnSuccess
import network.toFormPart
import okhttp3.ResponseBody
import retrofit2.HttpException
import rx.Single

class BookRemoteStore(
    private val api: BookRestApi
) {

    /**
     * The stream reads straight from the response body, so the caller must close it to release the
     * connection.
     */
    suspend fun downloadBookStream(documentUuid: String?, path: String?): InputStream {
        return api.fetchDocumentContent(documentUuid, path).byteStream()
    }

    fun fetchBookItems(bookUuid: String, offset: Int, limit: Int) =
        api.getRelatedBooks(bookUuid, offset, limit).checkOnSuccess()
            .map(BooksResult::books)

    fun fetchComicbookItems(comicbookUuid: String, offset: Int, limit: Int) =
        api.getComicbookRelatedBooks(comicbookUuid, offset, limit).checkOnSuccess()
            .map(BooksResult::books)

    fun fetchUserBooksBySubset(
        login: String,
        subset: BookRepository.Subset,
        offset: Int,
        limit: Int
    ): Single<*> = fetchBooksBySubset(subset, login, offset, limit).checkOnSuccess()
        .map(BooksResult::books)

    fun fetchUserBooks(
        login: String,
        year: Int,
        offset: Int,
        limit: Int
    ): Single<*> = api.getUserFinishedBooksByYear(login, year, offset, limit).checkOnSuccess()
        .map(BooksResult::books)

    fun deleteLibraryCard(libraryCardUuid: String) = api.deleteLibraryCard(libraryCardUuid)

    fun updateLibraryCard(
        libraryCardUuid: String,
        dto: LibraryCardModel.Dto
    ): Single<*> = api.updateLibraryCard(
        uuid = libraryCardUuid,
        state = dto.state,
        progress = dto.progress,
        public = dto.public,
        isInChildLibrary = dto.isInChildLibrary,
        fragment = dto.fragment,
        cfi = dto.cfi,
        chapterUuid = dto.chapterUuid,
        currentEpisodeUuid = dto.currentEpisodeUuid
    ).checkOnSuccess().map { it.libraryCard }

    fun uploadLibraryCard(
        public: Boolean,
        link: String? = null,
        file: File? = null,
        checksum: String? = null,
        checksumAlgorithm: String? = null
    ): Single<*> {
        // The first non-null source wins: link, then file, then checksum. If none is usable, the
        // exception is thrown to the caller right away instead of through the returned Single.
        return when {
            link != null -> api.uploadBookLinks(public, listOf(link))
            file != null -> {
                // Even a single file is sent under the "files[]" array field as a one-item list.
                val filePart = file.toFormPart("files[]")
                api.uploadBooks(public, listOf(filePart))
            }
            // A checksum lookup needs both the checksum and its algorithm. If only one is given,
            // this branch is skipped and the call throws.
            checksum != null && checksumAlgorithm != null -> {
                api.findLibraryCardByChecksum(public, checksum, checksumAlgorithm)
            }
            else -> throw IllegalArgumentException("File, link or checksum must be not null")
        }.onErrorResumeNext { throwable ->
            Single.error(
                if (throwable is HttpException && throwable.code() == 422) {
                    // HTTP 422 becomes UnprocessableEntityException so callers can tell it apart.
                    // Every other error passes through unchanged.
                    UnprocessableEntityException()
                } else {
                    throwable
                }
            )
        }.map { it?.libraryCard }
    }

    /**
     * Posts a new library card rather than updating an existing one. An empty fragment is sent as
     * null instead of an empty string.
     */
    fun updateBookProgress(
        bookUuid: String,
        dto: LibraryCardModel.Dto,
        sourceUuid: String?
    ): Single<*> = api.createLibraryCard(
        document_uuid = bookUuid,
        state = dto.state,
        progress = dto.progress,
        public = dto.public,
        is_in_child_library = dto.isInChildLibrary,
        fragment = if (dto.fragment.isEmpty()) null else dto.fragment,
        source_uuid = sourceUuid
    ).checkOnSuccess().map(LibraryCardResult::libraryCard)

    suspend fun loadBook(uuid: String?) = api.getBook(uuid).book

    fun getBookInfo(bookUuid: String) = api
        .getBookMetadata(bookUuid).checkOnSuccess()

    fun fetchBooksByUrl(url: String, offset: Int, limit: Int) =
        api.getBooksByUrl(url, offset, limit)
            .checkOnSuccess().map(BooksResult::books)

    fun fetchBooksByUuid(uuid: String, offset: Int, limit: Int) =
        api.getTopicBooks(uuid, offset, limit)
            .checkOnSuccess().map(BooksResult::books)

    fun fetchBookshelfBooks(bookshelfUuid: String) =
        api.getBookshelfBooks(bookshelfUuid).checkOnSuccess().map(BooksResult::books)

    fun downloadDocument(documentUuid: String, path: String): Single<*> {
        return api.getDocumentContent(documentUuid, path)
            .map(ResponseBody::byteStream)
    }

    /**
     * NOW_READING, ADDED and FINISHED share one endpoint and differ only in the subset name. ALL
     * has its own endpoint. Any other subset yields an error Single rather than throwing.
     */
    private fun fetchBooksBySubset(
        subset: BookRepository.Subset,
        login: String,
        offset: Int,
        limit: Int
    ): Single<*> = when (subset) {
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

/*
 * Serves book metadata and file contents from the book's stored file through BookFilesUsecase.
 * Metadata is parsed by MetadataParser, and entries are looked up by path.
 */
package book.content

import app.book.model.Book2
import app.epub.parser.MetadataParser
import app.usecase2.BookFilesUsecase
import java.io.ByteArrayInputStream
import java.io.InputStream
import javax.inject.Inject

class FileBookContentSource @Inject constructor(
    private val bookFilesUsecase: BookFilesUsecase,
    private val metadataParser: MetadataParser
) : BookContentSource {

    override suspend fun getMetadata(bookUuid: String) =
        metadataParser.parse(bookFilesUsecase.getFileSuspend(uuid = bookUuid))

    /**
     * The whole entry is read into a byte array first, so the returned stream is purely in memory.
     */
    override suspend fun getBookFileStream(
        bookUuid: String,
        format: String,
        path: String
    ): InputStream =
        ByteArrayInputStream(bookFilesUsecase.readBookFile(Book2(uuid = bookUuid), path))

    /**
     * decodeToString decodes the bytes as UTF-8, replacing malformed sequences rather than
     * throwing.
     */
    override suspend fun getBookFileText(bookUuid: String, format: String, path: String): String =
        bookFilesUsecase.readBookFile(Book2(uuid = bookUuid), path).decodeToString()
}

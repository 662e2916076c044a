package book.content

import app.reader.book.ParsedBookMetadata
import java.io.InputStream

/**
 * Where the open book's EPUB comes from: its downloaded file or the server.
 */
interface BookContentSource {

    suspend fun getMetadata(bookUuid: String): ParsedBookMetadata

    suspend fun getBookFileStream(bookUuid: String, documentId: String, path: String): InputStream

    suspend fun getBookFileText(bookUuid: String, documentId: String, path: String): String
}

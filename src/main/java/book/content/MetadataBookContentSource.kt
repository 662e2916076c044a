/*
 * Serves the same content contract from separately loaded book metadata and per-document content.
 * Metadata text from BookMetadataUsecase goes through MetadataParser, while streams and text come
 * from GetDocumentContentUsecase.
 */
package book.content

import app.epub.parser.MetadataParser
import app.usecase2.BookMetadataUsecase
import app.usecase2.GetDocumentContentUsecase
import javax.inject.Inject

class MetadataBookContentSource @Inject constructor(
    private val bookMetadataUsecase: BookMetadataUsecase,
    private val getDocumentContentUsecase: GetDocumentContentUsecase,
    private val metadataParser: MetadataParser,
) : BookContentSource {

    override suspend fun getMetadata(bookUuid: String) =
        metadataParser.parse(bookMetadataUsecase.loadMetadata(uuid = bookUuid))

    /**
     * Here the middle parameter carries a document uuid, which together with path picks the
     * content to read.
     */
    override suspend fun getBookFileStream(
        bookUuid: String,
        documentId: String,
        path: String
    ) = getDocumentContentUsecase.readDocumentStream(documentUuid = documentId, path = path)

    override suspend fun getBookFileText(
        bookUuid: String,
        documentId: String,
        path: String
    ) = getDocumentContentUsecase.readDocumentText(documentUuid = documentId, path = path)
}

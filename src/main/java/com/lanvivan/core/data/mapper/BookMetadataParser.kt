/*
 * Builds a RawBookMetadata from a BookMetadataResult whose container, opf and ncx fields hold XML
 * bytes and whose sizes, totalSymbols and optional previewSizes fields hold JSON maps of string to
 * integer. Both public entry points go through parseBookWithStreams and differ only in how bytes
 * become a stream: parseBook wraps them unchanged, while parseEncryptedBook decrypts each field
 * with the secret first. One DocumentBuilder is created per call and reused for all three XML
 * documents.
 */
package com.lanvivan.core.data.mapper

import app.book.model.RawBookMetadata
import app.nullsafety.EncryptedFileManager
import app.util6.GsonMapper
import com.lanvivan.core.data.remote.results.BookMetadataResult
import com.google.gson.reflect.TypeToken
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringReader
import java.util.HashMap
import javax.inject.Inject
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document
import org.xml.sax.InputSource

class BookMetadataParser @Inject constructor(
    private val encryptionManager: EncryptedFileManager
) {

    fun parseBook(meta: BookMetadataResult): RawBookMetadata = parseBookWithStreams(meta, ::plainStream)

    fun parseEncryptedBook(meta: BookMetadataResult, secret: String): RawBookMetadata {
        // Every field, XML and JSON alike, is decrypted separately with the same secret.
        return parseBookWithStreams(meta) { decryptStream(secret, it) }
    }

    private fun decryptStream(secret: String, bytes: ByteArray): InputStream {
        // A null result from decryptMeta2 throws IllegalStateException, which aborts the whole
        // book rather than skipping one field; the plaintext is re-encoded as UTF-8 for the
        // parser.
        val decryptedString =
            encryptionManager.decryptMeta2(bytes, secret) ?: error("Unable to parse meta")
        return ByteArrayInputStream(decryptedString.toByteArray(Charsets.UTF_8))
    }

    private fun plainStream(bytes: ByteArray): InputStream = ByteArrayInputStream(bytes)

    private fun parseBookWithStreams(
        result: BookMetadataResult,
        createStream: (ByteArray) -> InputStream,
    ): RawBookMetadata {
        val documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        // Any external entity, such as a DTD named in a DOCTYPE, resolves to empty input, so its
        // content never reaches the parser.
        documentBuilder.setEntityResolver { _, _ -> InputSource(StringReader("")) }
        val containerDocument = parseXml(result.container, documentBuilder, createStream)
        val opfDocument = parseXml(result.opf, documentBuilder, createStream)
        val ncxDocument = parseXml(result.ncx, documentBuilder, createStream)
        val sizes = parseJsonMap(result.sizes, createStream)
        val totalSymbols = parseJsonMap(result.totalSymbols, createStream)
        // A missing previewSizes stays null instead of failing.
        val previewSizes = result.previewSizes?.let { parseJsonMap(it, createStream) }
        return RawBookMetadata(
            documentUuid = result.documentUuid,
            sizes = sizes,
            previewSizes = previewSizes,
            totalSymbols = totalSymbols,
            container = containerDocument!!,
            opf = opfDocument!!,
            ncx = ncxDocument!!,
        )
    }


    private fun parseXml(
        xml: ByteArray,
        documentBuilder: DocumentBuilder,
        createStream: (ByteArray) -> InputStream
    ): Document? {
        return documentBuilder.parse(createStream(xml))
    }

    private fun parseJsonMap(
        bytes: ByteArray,
        createStream: (ByteArray) -> InputStream
    ): Map<String, Int> {
        // Anything after the last closing brace is cut off before parsing
        val json = createStream(bytes).use { InputStreamReader(it, Charsets.UTF_8).readText() }.substringBeforeLast("}") + "}"
        // A null result from fromJsonType throws NullPointerException here.
        return GsonMapper.instance.fromJsonType(json, object : TypeToken<HashMap<String, Int>>() {}.type)!!
    }

}

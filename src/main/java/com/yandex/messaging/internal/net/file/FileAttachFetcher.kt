/*
 * Builds upload metadata for a content URI and turns it into an OkHttp request body that can
 * resume from a byte offset. buildFileData gets the name, size and MIME type through
 * queryShortFileData, reads pixel dimensions for image types and wraps everything in FileData.
 * fetch takes that FileData and either streams the raw content through ContentUriRequestBody or,
 * for images the ImageCompressor flags, compresses them to a 1280 limit and sends the in-memory
 * bytes through CompressedRequestBody. FetchResult pairs the body with FileData rewritten to
 * describe what is actually sent, so callers should read size, name and type from updatedFileData.
 */
package com.yandex.messaging.internal.net.file

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.yandex.messaging.internal.view.attach.AttachInfo
import app.ui.util.ContentUriInfo
import debug.Assertions
import app.common.FileUtils
import imaging.ImageSizeReader
import java.io.EOFException
import java.io.FileNotFoundException
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import up.ImageCompressor
import up.withJpegExtension

class FileAttachFetcher @Inject constructor(
    private val context: Context,
    private val imageCompressor: ImageCompressor,
) {

    /**
     * Width and height stay 0 unless the MIME type is an image type. existedFileNames is passed
     * through so the chosen name does not clash with names already in use.
     */
    fun buildFileData(uri: Uri, forceAsFile: Boolean, existedFileNames: Set<String> = emptySet()): FileData {
        val shortFileData = queryShortFileData(uri, existedFileNames)
        val (fileName, fileSize, mimeType) = shortFileData

        var width = 0
        var height = 0

        if (AttachInfo.isImageMimeType(mimeType)) {
            val imageSize = ImageSizeReader.getImageSize(context, uri)
            width = imageSize.x
            height = imageSize.y
        }

        val attachInfo = AttachInfo(
            uri,
            null,
            null,
            fileName,
            fileSize,
            mimeType,
            width,
            height,
            forceAsFile
        )
        return FileData(uri, shortFileData, attachInfo)
    }

    /**
     * fromByte drops that many leading bytes from whichever body is built. Three checks return the
     * uncompressed body: not an image, compression skipped, or dimensions the compressor accepts
     * as they are. Only when all three pass is the image compressed.
     */
    fun fetch(fileData: FileData, fromByte: Long = 0): FetchResult {
        val (uri, shortFileData, attachInfo) = fileData
        val (fileName, fileSize, mimeType) = shortFileData
        val contentRequestBody = ContentUriRequestBody(context, mimeType?.toMediaType(), uri, fileSize, fromByte)
        val contentResult = FetchResult(contentRequestBody, fileData)

        if (!attachInfo.isImage()) {
            // pass without compression
            return contentResult
        }

        if (attachInfo.isCompressionSkipped()) {
            // pass without compression
            return contentResult
        }

        val needsCompression = imageCompressor.needsCompression(attachInfo.width, attachInfo.height)
        if (!needsCompression) {
            // pass without compression
            return contentResult
        }

        val compressedImage = imageCompressor.compressImage(
            uri = uri,
            fileName = fileName,
            maxResolution = 1280
        )

        val compressedSize = compressedImage.bytes.size.toLong()
        // If the compressor changed the extension, the output is JPEG, so both the MIME type and
        // the file name switch to JPEG. Otherwise the original type and name are kept.
        val compressedMimeType = if (compressedImage.extensionWasChanged) "image/jpeg" else attachInfo.mimeType
        val compressedMediaType = compressedMimeType?.toMediaType()
        val compressedFileName = if (compressedImage.extensionWasChanged) {
            fileName.withJpegExtension()
        } else {
            attachInfo.fileName
        }

        val compressedAttachInfo = AttachInfo(
            attachInfo.uri,
            attachInfo.existingId,
            attachInfo.originalChatId,
            compressedFileName,
            compressedSize,
            compressedMimeType,
            attachInfo.width,
            attachInfo.height,
            attachInfo.forceAsFile
        )
        // fileSize becomes the compressed byte count, so the offset of a resumed upload refers to
        // the compressed payload and not to the original file.
        val compressedShortFileData = ShortFileData(compressedFileName!!, fileSize = compressedSize, compressedMimeType)
        val compressedData = FileData(uri, compressedShortFileData, compressedAttachInfo)

        val compressedResult = FetchResult(
            CompressedRequestBody(compressedMediaType, compressedImage.bytes, fromByte),
            compressedData
        )
        return compressedResult
    }

    /**
     * Throws FileNotFoundException when the URI does not resolve. Each indexed candidate is built
     * from the original display name, never from the previous candidate. If "a.jpg" is taken, the
     * loop tries appendIndexToFileName("a.jpg", 0), then index 1, and so on until a name is free.
     */
    fun queryShortFileData(uri: Uri, existedFileNames: Set<String>): ShortFileData {
        if (!ContentUriInfo.exists(context, uri)) {
            throw FileNotFoundException()
        }

        val displayName = ContentUriInfo.getFilename(context, uri)
        var fileName = displayName

        var index = 0
        while (existedFileNames.contains(fileName)) {
            fileName = FileUtils.appendIndexToFileName(displayName, index)
            index++
        }

        val fileSize = ContentUriInfo.getSize(context, uri)

        val mimeType = ContentUriInfo.getMimeType(context, uri)
        return ShortFileData(fileName, fileSize, mimeType)
    }

    data class FetchResult(val requestBody: RequestBody, val updatedFileData: FileData)

    data class FileData(val fileUri: Uri, val shortFileData: ShortFileData, val attachInfo: AttachInfo) {
        /**
         * Shortcut to the name held in shortFileData.
         */
        val fileName: String
            get() = shortFileData.fileName
    }

    data class ShortFileData(val fileName: String, val fileSize: Long, val mimeType: String?)

    private class CompressedRequestBody(
        private val mediaType: MediaType?,
        bytes: ByteArray,
        skipBytesCount: Long,
    ) : RequestBody() {

        /**
         * The skip is applied once, at construction. For example, 1000 compressed bytes with
         * skipBytesCount 200 keeps the last 800, and contentLength reports exactly those 800.
         */
        private val bytes = bytes.copyOfRange(skipBytesCount.toInt(), bytes.size)

        override fun contentLength(): Long = bytes.size.toLong()

        override fun contentType(): MediaType? = mediaType

        override fun writeTo(sink: BufferedSink) {
            sink.write(bytes)
            sink.flush()
        }

    }

    private class ContentUriRequestBody(
        context: Context,
        private val mediaType: MediaType?,
        private val uri: Uri,
        private val totalSize: Long,
        private val offset: Long,
    ) : RequestBody() {

        private val contentResolver: ContentResolver

        init {
            // The offset has to lie inside the content
            val isOffsetValid = totalSize > offset
            // The check runs only while assertions are enabled. Otherwise a bad offset goes
            // through unreported.
            if (!Assertions.isDisabled() && !isOffsetValid) {
                Assertions.fail("")
            }
            contentResolver = context.contentResolver
        }

        override fun contentLength(): Long {
            // For example, a total of 5000 bytes at offset 1200 gives a length of 3800.
            return totalSize - offset
        }

        override fun contentType(): MediaType? {
            return mediaType
        }

        override fun writeTo(sink: BufferedSink) {
            try {
                // A new stream is opened on each call, so the body can be written more than once.
                val stream = contentResolver.openInputStream(uri)
                if (stream == null) {
                    throw FileNotFoundException("Can't open stream from uri: $uri")
                }

                stream.use {
                    var remaining = offset
                    // InputStream.skip may return 0 even when data remains. In that case one byte
                    // is read to tell progress apart from the end of the stream. Content shorter
                    // than the offset ends in EOFException.
                    while (remaining > 0) {
                        val skipped = it.skip(remaining)
                        if (skipped > 0) {
                            remaining -= skipped
                        } else if (it.read() != -1) {
                            remaining--
                        } else {
                            throw EOFException("Content ended before offset $offset: $uri")
                        }
                    }
                    sink.writeAll(it.source())
                    sink.flush()
                }
            } catch (e: SecurityException) {
                // A permission-denied SecurityException from the ContentResolver is rethrown as
                // FileNotFoundException carrying the URI, so callers deal with a single failure
                // type.
                throw FileNotFoundException(uri.toString())
            }
        }
    }
}

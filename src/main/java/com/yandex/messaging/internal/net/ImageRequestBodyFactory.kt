/*
 * Builds OkHttp request bodies for image uploads. createRequestBody checks that the size and both
 * dimensions are positive. It then uses the pixel count to choose between two ways of sending the
 * image: streaming the original from its content URI, or sending a PNG thumbnail. The thumbnail is
 * made lazily on the first call to contentLength or writeTo and is cached in the body, so both
 * calls see the same bytes.
 */
package com.yandex.messaging.internal.net

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import assertions.Assertions
import com.yandex.messaging.files.ImageFileInfo
import images.BitmapLoader
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

class ImageRequestBodyFactory @Inject constructor(
    private val context: Context
) {

    fun createRequestBody(file: ImageFileInfo): RequestBody {
        val imageSize = file.size

        Assertions.assertTrue(imageSize > 0)
        Assertions.assertTrue(file.dimensions.first.toInt() > 0)
        Assertions.assertTrue(file.dimensions.second.toInt() > 0)

        // Example: 1200×900 is 1,080,000 pixels, which is over the limit, so a thumbnail is sent;
        // 1000×1000 equals the limit, so the original is sent.
        val needsThumbnail = isLargeImage(file.dimensions.first.toInt(), file.dimensions.second.toInt())
        val contentType = file.mimeType?.toMediaTypeOrNull()

        return object : RequestBody() {
            // Lazy, so images sent as originals never decode a bitmap.
            private val bytes: ByteArray by lazy { thumbnailBytes(file) }

            override fun contentLength(): Long {
                // For originals, file.size must equal the number of bytes the stream yields,
                // because OkHttp checks the written length against this value.
                return if (!needsThumbnail) { file.size } else { bytes.size.toLong() }
            }

            override fun contentType() = contentType

            override fun writeTo(sink: BufferedSink) {
                if (!needsThumbnail) {
                    try {
                        context.contentResolver.openInputStream(Uri.parse(file.uri)).use { stream ->
                            if (stream == null) {
                                throw FileNotFoundException("Can't open stream from uri: ${file.uri}")
                            }
                            sink.writeAll(stream.source())
                            sink.flush()
                        }
                    } catch (e: SecurityException) {
                        // A denied URI permission is turned into FileNotFoundException, an
                        // IOException, so callers see an ordinary I/O failure.
                        throw FileNotFoundException(file.uri.toString())
                    }
                } else {
                    sink.write(bytes)
                    sink.flush()
                }
            }
        }
    }

    private fun isLargeImage(width: Int, height: Int): Boolean {
        // Multiplies as Long so large dimensions can't overflow Int.
        return width.toLong() * height > MAX_IMAGE_PIXELS_TO_SEND_ORIGINAL
    }

    private fun thumbnailBytes(info: ImageFileInfo): ByteArray {
        try {
            val bitmap = BitmapLoader.extractThumbnail(context, info.uri, MAX_ORIGINAL_SIZE_BYTES_TO_SEND)
            val os = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, os)
            // The bitmap is recycled only after its PNG bytes are in the stream.
            bitmap.recycle()
            return os.toByteArray()
        } catch (e: OutOfMemoryError) {
            // Turns the Error into an IOException, so it reaches callers as a failed write.
            throw IOException("Out of memory while compressing image", e)
        }
    }

    companion object {
        private const val MAX_ORIGINAL_SIZE_BYTES_TO_SEND = 1_000_000L
        private const val MAX_IMAGE_PIXELS_TO_SEND_ORIGINAL = 1_000_000L
    }
}

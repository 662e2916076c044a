/*
 * Downscales an image from a content Uri and re-encodes it as JPEG. compressImage first reads only
 * the image size, then picks an integer sample size and builds an EXIF rotation matrix that also
 * covers the leftover downscale. It then decodes and transforms the image, and shrinks it exactly
 * so the longer side fits maxSize. One BitmapFactory.Options object carries the bounds and then
 * the sample size into the decode, so setSampleSize must run before decodeBitmap. Any failing step
 * returns the original bytes, read lazily, with extensionWasChanged false, or throws IOException
 * if those can't be read either. Each replaced bitmap is recycled.
 */
package up

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import javax.inject.Inject
import kotlin.math.max

class ImageCompressorImpl @Inject constructor(
    context: Context
) : ImageCompressor {

    private val contentResolver: ContentResolver = context.contentResolver

    /**
     * Fills only outWidth and outHeight without allocating pixels; the same Options object is
     * reused later for the real decode.
     */
    @Throws(FileNotFoundException::class)
    private fun decodeBounds(uri: Uri): BitmapFactory.Options {
        val bounds = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, bounds)
        }
        return bounds
    }

    /**
     * Takes the float sample ratio as targetSize. With ratio 3.125 and inSampleSize 2, scale is
     * 1.5625, so the matrix shrinks by 0.64. Mirrored orientations get no rotation. Returns null
     * only when the stream can't be opened.
     */
    private fun getExifMatrix(uri: Uri, targetSize: Float, bounds: BitmapFactory.Options): Matrix? {
        contentResolver.openInputStream(uri)?.use {
            val exifInterface = ExifInterface(it)
            val matrix = Matrix()
            val orientation =
                exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            val rotationAngle = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
            if (rotationAngle != 0f) {
                matrix.postRotate(rotationAngle)
            }
            val scale = (targetSize / bounds.inSampleSize)
            if (scale > 1f) {
                matrix.postScale(1f / scale, 1f / scale)
            }
            return matrix
        }
        return null
    }

    /**
     * Gives the larger overshoot ratio, never below 1, so images smaller than the target decode at
     * full size.
     */
    private fun computeInitialSampleSize(bounds: BitmapFactory.Options, targetWidth: Float, targetHeight: Float): Float {
        return max(max(bounds.outWidth / targetWidth, bounds.outHeight / targetHeight), 1f)
    }

    /**
     * A result of 1 or less means the decoded bitmap already fits and no further resize happens.
     */
    private fun computeScale(width: Float, height: Float, targetWidth: Float, targetHeight: Float): Float {
        return max(width / targetWidth, height / targetHeight)
    }

    /**
     * Any exception, or a stream that can't be opened, gives null.
     */
    private fun readImageBytes(uri: Uri): ByteArray? {
        return runCatching {
            contentResolver.openInputStream(uri)?.use { it.readBytes() }
        }.getOrNull()
    }

    /**
     * Takes a Lazy so that the original file is read only when some failure path needs it.
     */
    private fun fallbackResult(originalBytes: Lazy<ByteArray?>, reason: String): ImageCompressor.CompressResult {
        val bytes = originalBytes.value
        if (bytes != null) {
            return ImageCompressor.CompressResult(bytes = bytes, extensionWasChanged = false)
        }
        throw IOException("$reason, also failed read original image")
    }

    /**
     * If createBitmap fails or returns the same instance, the untransformed bitmap is kept. When a
     * new bitmap replaces the source, the source is recycled. Returns null if the stream can't be
     * opened or decoding fails.
     */
    private fun decodeBitmap(uri: Uri, bounds: BitmapFactory.Options, matrix: Matrix): Bitmap? {
        return contentResolver.openInputStream(uri)?.use { inputStream ->
            val bitmap = runCatching {
                BitmapFactory.decodeStream(inputStream, null, bounds)
            }.getOrNull() ?: return null
            val transformedBitmap = runCatching {
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }.getOrNull()
            if (transformedBitmap != null && transformedBitmap != bitmap) {
                bitmap.recycle()
                transformedBitmap
            } else {
                bitmap
            }
        }
    }

    private fun scaleBitmap(bitmap: Bitmap, targetWidth: Int, targetHeight: Int, scale: Float): Bitmap {
        // Resizes only when scale exceeds 1. Each size is clamped to 1 so a very thin image can't
        // give a zero dimension.
        val resultingBitmap = if (scale > 1f) {
            Bitmap.createScaledBitmap(
                bitmap,
                targetWidth.coerceAtLeast(1),
                targetHeight.coerceAtLeast(1),
                true
            )
        } else {
            bitmap
        }
        // The caller uses only the returned bitmap, so the input is recycled whenever a new one
        // replaced it.
        if (resultingBitmap != bitmap) {
            bitmap.recycle()
        }
        return resultingBitmap
    }

    private fun scaledWidth(originalWidth: Float, scale: Float): Int {
        // Truncates: 1999 / 1.5625 gives 1279.
        return (originalWidth / scale).toInt()
    }

    private fun scaledHeight(originalHeight: Float, scale: Float): Int {
        return (originalHeight / scale).toInt()
    }

    /**
     * Switches the Options from bounds-only to a real decode. For example, 3.125 truncates to 3,
     * which is odd and becomes 2, while 4.7 gives 4 and 6 stays 6.
     */
    private fun setSampleSize(bounds: BitmapFactory.Options, sampleSize: Float) {
        bounds.inJustDecodeBounds = false
        bounds.inSampleSize = sampleSize.toInt()
        // Odd sample sizes are lowered to the largest power of two below them
        if (bounds.inSampleSize % 2 != 0) {
            var powerOfTwo = 1
            while (powerOfTwo * 2 < bounds.inSampleSize) {
                powerOfTwo *= 2
            }
            bounds.inSampleSize = powerOfTwo
        }
        if (bounds.inSampleSize < 1) {
            bounds.inSampleSize = 1
        }
    }

    override fun compressImage(
        imageUri: Uri,
        imageName: String,
        maxSize: Int,
        quality: Int
    ): ImageCompressor.CompressResult {
        // Deferred, so the file is read only if some step falls back.
        val originalBytes = lazy {
            readImageBytes(imageUri)
        }
        // Exceptions from opening the stream, such as FileNotFoundException, lead to the fallback
        // instead of propagating.
        val imageBounds = runCatching {
            decodeBounds(imageUri)
        }.getOrNull() ?: run {
            return fallbackResult(originalBytes, "Failed decode image bounds")
        }

        // Sizes of zero or below mean the stream held no decodable image.
        if (imageBounds.outWidth <= 0 || imageBounds.outHeight <= 0) {
            return fallbackResult(originalBytes, "Invalid image bounds")
        }

        val targetSize = maxSize.toFloat()
        val initialScale = computeInitialSampleSize(
            imageBounds, targetWidth = targetSize, targetHeight = targetSize
        )

        setSampleSize(imageBounds, initialScale)

        val matrix = getExifMatrix(imageUri, initialScale, imageBounds) ?: run {
            return fallbackResult(originalBytes, "Failed calculate image matrix")
        }

        val decodedBitmap = decodeBitmap(imageUri, imageBounds, matrix)
            ?: return fallbackResult(originalBytes, "Failed decode/transform bitmap")
        // For 4000x3000 with maxSize 1280: the ratio is 3.125 and inSampleSize is 2, so the decode
        // gives 2000x1500. The matrix brings that to 1280x960, so scale here is 1 and no resize
        // follows.
        val scale = computeScale(
            decodedBitmap.width.toFloat(), decodedBitmap.height.toFloat(),
            targetWidth = targetSize, targetHeight = targetSize
        )

        val resultingBitmap = scaleBitmap(
            decodedBitmap,
            targetWidth = scaledWidth(decodedBitmap.width.toFloat(), scale),
            targetHeight = scaledHeight(decodedBitmap.height.toFloat(), scale),
            scale = scale
        )

        try {
            // If compress returns false, the result is null and the original bytes are used
            // instead.
            val compressedBytes = ByteArrayOutputStream().use { stream ->
                if (resultingBitmap.compress(Bitmap.CompressFormat.JPEG, quality.coerceIn(0, 100), stream)) {
                    stream.toByteArray()
                } else {
                    null
                }
            }

            if (compressedBytes != null) {
                // True because the output is always JPEG, whatever the source format was.
                return ImageCompressor.CompressResult(bytes = compressedBytes, extensionWasChanged = true)
            }

            return fallbackResult(originalBytes, "Bitmap.compress() returned false")
        } finally {
            if (!resultingBitmap.isRecycled) {
                resultingBitmap.recycle()
            }
        }
    }

    override fun needsCompression(width: Int, height: Int): Boolean {
        // Fixed at 1280, the same as DEFAULT_MAX_SIZE, and not tied to maxSize; a longer side of
        // exactly 1280 gives false.
        return max(width, height) > 1280
    }
}

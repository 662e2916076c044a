package app.image

import coil3.request.ImageRequest

/**
 * Marks the request with whether the image is blurred natively (by the blur modifier) or not, so
 * the memory cache keeps the two kinds of the same image apart.
 */
fun ImageRequest.Builder.withNativeBlur(nativeBlur: Boolean): ImageRequest.Builder =
    memoryCacheKeyExtra("nativeBlur", nativeBlur.toString())

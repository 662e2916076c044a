/*
 * Shows a remote image through Coil's AsyncImage, blurred in one of two ways picked by
 * isNativeBlurSupported(): a Compose blur modifier on the drawn image, or a BlurTransformation on
 * the decoded bitmap. The request and the modifier check the same flag, so at most one blur path
 * applies per call.
 */
package app.blur

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.image.withNativeBlur
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.transformations
import coil3.toBitmap
import com.lanvivan.core.ui.compose.utils.isComposePreview

/**
 * The request and modifier are rebuilt on every recomposition. onSuccess receives the loaded image
 * converted to a Bitmap, and placeholder is shown only when loading fails.
 */
@Composable
fun BlurredAsyncImageCompat(
    model: String,
    radius: Int,
    modifier: Modifier = Modifier,
    blur: Boolean = true,
    contentDescription: String? = null,
    placeholder: Painter? = null,
    onSuccess: ((Bitmap) -> Unit)? = null,
    crossFade: Boolean = false,
) {
    val context = LocalContext.current
    val request =
        model
            .run {
                ImageRequest.Builder(context)
                    .data(this)
                    .withNativeBlur(isNativeBlurSupported())
                    .crossfade(crossFade)
            }
            .apply {
                // Fall back to a bitmap transformation when the blur modifier can't be used
                val shouldBlur = blur && !isNativeBlurSupported()
                // An empty list means no bitmap blur when blur is off or the modifier does the
                // blurring.
                transformations(
                    if (shouldBlur) listOf(BlurTransformation(radius)) else emptyList())
            }
            .build()

    val modifierWithBlur =
        modifier
            .then(
                if (blur && isNativeBlurSupported()) {
                    Modifier.blur(radius = radius.toBlurRadius())
                } else {
                    Modifier
                })

    AsyncImage(
        model = request,
        contentDescription = contentDescription,
        modifier = modifierWithBlur,
        error = placeholder,
        onSuccess = { image -> onSuccess?.invoke(image.result.image.toBitmap()) },
        contentScale = ContentScale.Crop)
}

/**
 * Returns whatever isComposePreview() reports, so the modifier path is taken only when that check
 * is true.
 */
@Composable
fun isNativeBlurSupported(): Boolean =
    isComposePreview()

/**
 * Scales the transformation radius down for Modifier.blur, for example 14 becomes 4.dp and 7
 * becomes 2.dp.
 */
private fun Int.toBlurRadius() = (this / 3.5).dp

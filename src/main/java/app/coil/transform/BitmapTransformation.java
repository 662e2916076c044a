/*
 * Bitmap transformation contract made of a cache key string and a transform that takes a Kotlin
 * Continuation and returns Object, which is how Kotlin suspend functions appear to Java callers.
 */
package app.coil.transform;

import android.graphics.Bitmap;

import imaging.TransformOptions;

import kotlin.coroutines.Continuation;

public interface BitmapTransformation {
    String cacheKey();

    Object transform(Bitmap bitmap, TransformOptions transformOptions, Continuation continuation);
}

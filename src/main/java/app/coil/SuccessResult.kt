/*
 * Holds a successful load's image and request, its data source, optional memory and disk cache
 * keys, and sampling flags.
 */
package app.coil

import app.memory.MemoryCache
import coil3.Image
import coil3.decode.DataSource

data class SuccessResult(
    override val image: Image,
    override val request: ImageRequest,
    val dataSource: DataSource,
    val memoryCacheKey: MemoryCache.Key?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean,
) : ImageResult

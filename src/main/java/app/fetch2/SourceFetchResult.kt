package app.fetch2

import app.image.Source
import coil3.decode.DataSource

/** A result that returns an image from a [Source].*/
data class SourceFetchResult(
    val source: Source,
    private val mimeType: String?,
    val dataSource: DataSource
) : FetchResult

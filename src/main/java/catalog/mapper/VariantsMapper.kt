/*
 * Converts a VariantsResult into Variants by mapping its books, audiobooks and series lists
 * through mapNotNullSafely.
 */
package catalog.mapper

import app.book.model.Variants
import app.mapper2.toSeries
import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.remote.model.SeriesModel
import com.lanvivan.core.data.remote.results.VariantsResult

/**
 * Each nullable source list becomes empty first, so mapNotNullSafely never receives a null list.
 */
fun VariantsResult.toCatalogContent(): Variants = Variants(
    books = this.books.orEmpty().mapNotNullSafely(ModelMapper::toBook),
    audiobooks = this.audiobooks.orEmpty().mapNotNullSafely(ModelMapper::toAudiobook),
    series = this.series.orEmpty().mapNotNullSafely(SeriesModel::toSeries)
)

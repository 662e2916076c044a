package mapper

import app.book.model.Series
import app.books2.SeriesFragment
import app.mapper.SeriesMapper
import com.lanvivan.core.data.remote.model.SeriesModel
import app.mapper2.toSeries as seriesOf

// The series mappers of app.mapper and app.mapper2, under the name their users import.

fun SeriesModel.toSeries(): Series = seriesOf()

fun SeriesFragment.toSeries(): Series = SeriesMapper.toSeries(this)

package analytics

import app.analytics11.ContentAnalyticsMapper
import app.book.model.Book
import com.lanvivan.analytics.evgen.EvgenAnalytics

/** The analytics content type of the book ([ContentAnalyticsMapper.toContentType]). */
fun Book?.toContentType(): EvgenAnalytics.lanvivan_content_type = ContentAnalyticsMapper.toContentType(this)

/*
 * Holds a reading entity so it can be passed to readingToMap.
 */
package sync.progress.analytics

import app.sync.reading.BookReadingEntity

class BookReadingParams(val reading: BookReadingEntity)

/*
 * Converts a Book to its uuid; convert casts any input to Book.
 */
package adapters

import app.book.model.Book
import conversion.Converter

class UuidConverter : Converter {

    fun uuidOf(value: Book): String = value.uuid

    override fun convert(value: Any): String = uuidOf(value as Book)
}

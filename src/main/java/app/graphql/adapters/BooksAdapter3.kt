/*
 * Reads and writes the library object of the user library query. Its only field is books, a nested
 * object that CursorPageItemsAdapter handles through obj(), which opens and closes the object
 * around it.
 */
package app.graphql.adapters

import app.queries.UserLibraryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj

object BooksAdapter3 : Adapter<UserLibraryQuery.Library> {
  private val RESPONSE_NAMES = listOf("books")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): UserLibraryQuery.Library {
    var books: UserLibraryQuery.Books? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> books = CursorPageItemsAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // books!! throws NullPointerException when the response had no books field, so a Library never
    // holds null books.
    return UserLibraryQuery.Library(
      books = books!!
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserLibraryQuery.Library) {
    writer.name("books")
    CursorPageItemsAdapter.obj().toJson(writer, customScalarAdapters, value.books)
  }
}

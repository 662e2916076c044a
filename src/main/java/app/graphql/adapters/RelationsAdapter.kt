/*
 * Reads and writes the publisher object of PublisherQuery: a field loop takes __typename and
 * relations, then, depending on the includePublisher variable, AuthorAdapter2 reads the same
 * object again from its start into fullPublisherFragment. The field loop has to finish before that
 * rewind.
 */
package app.graphql.adapters

import app.books2.AuthorAdapter2
import app.books2.FullPublisherFragment
import app.queries.PublisherQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.variable
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object RelationsAdapter : Adapter<PublisherQuery.Publisher> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublisherQuery.Publisher {
    var _typename: String? = null
    var relations: PublisherQuery.Relations? = null
    var fullPublisherFragment: FullPublisherFragment? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> relations = MediaCollectionAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The publisher fragment is only read when the includePublisher variable is set
    if (variable("includePublisher").evaluate(customScalarAdapters.adapterContext.variables(), null, customScalarAdapters.adapterContext, null)) {
      // rewind() moves the reader back to the start of this object, so AuthorAdapter2 sees all of
      // its fields, including those not listed in RESPONSE_NAMES.
      reader.rewind()
      fullPublisherFragment = AuthorAdapter2.fromJson(reader, customScalarAdapters)
    }
    // __typename and relations are required and throw NullPointerException when missing, while
    // fullPublisherFragment stays null when the variable was false.
    return PublisherQuery.Publisher(_typename!!, relations!!, fullPublisherFragment)
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PublisherQuery.Publisher) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("relations")
    MediaCollectionAdapter.obj().toJson(writer, customScalarAdapters, value.relations)
    // Writing the fragment only when present mirrors the read side: with includePublisher false,
    // none of its fields are emitted.
    if (value.fullPublisherFragment != null) {
      AuthorAdapter2.toJson(writer, customScalarAdapters, value.fullPublisherFragment)
    }
  }

  private val RESPONSE_NAMES = listOf<String>("__typename", "relations")
}

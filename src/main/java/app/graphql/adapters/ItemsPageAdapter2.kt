/*
 * Converts the showcase object of ShowcaseQuery. __typename and items are read as plain fields,
 * then the same object is parsed three more times by fragment adapters, each after a rewind to the
 * first field. toJson writes both fields and then lets each fragment adapter add its own fields to
 * that same object.
 */
package app.graphql.adapters

import app.books2.ChildrenAdapter
import app.books2.FilterSetAdapter
import app.books2.ParentsAdapter
import app.queries.ShowcaseQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

object ItemsPageAdapter2 : Adapter<ShowcaseQuery.Showcase> {
  private val RESPONSE_NAMES = listOf("__typename", "items")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): ShowcaseQuery.Showcase {
    var typename: kotlin.String? = null
    var items: ShowcaseQuery.Items? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> items = PageCursorAdapter3.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The three fragments are read without any typename check, so each one is always built.
    // Without each rewind, the next adapter would start past the fields the previous one consumed.
    reader.rewind()
    val fragmentShowcase = FilterSetAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val childrenFragmentShowcase = ChildrenAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val parentsFragmentShowcase = ParentsAdapter.fromJson(reader, customScalarAdapters)

    // Missing __typename or items throw NullPointerException at these !! calls, after all three
    // fragments have already been parsed.
    return ShowcaseQuery.Showcase(
      __typename = typename!!,
      items = items!!,
      fragmentShowcase = fragmentShowcase,
      childrenFragmentShowcase = childrenFragmentShowcase,
      parentsFragmentShowcase = parentsFragmentShowcase
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShowcaseQuery.Showcase) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("items")
    PageCursorAdapter3.obj().toJson(writer, customScalarAdapters, value.items)

    // The fragment fields are written unnested after items, in the same order the fragments are
    // read.
    FilterSetAdapter.toJson(writer, customScalarAdapters, value.fragmentShowcase)
    ChildrenAdapter.toJson(writer, customScalarAdapters, value.childrenFragmentShowcase)
    ParentsAdapter.toJson(writer, customScalarAdapters, value.parentsFragmentShowcase)
  }
}

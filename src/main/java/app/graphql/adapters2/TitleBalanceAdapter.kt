/*
 * Builds an ItemsContainer from an object with optional "title" and "subtitle" objects and a
 * required "balance" object, each parsed by its own adapter wrapped with obj(). Writing mirrors
 * this through writeTitleBalance, which writes the three keys in the same order, with null for a
 * missing title or subtitle. The nullable() wrappers on title and subtitle are what allow JSON
 * null for them, while balance has no such wrapper.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TitleBalanceAdapter : Adapter<ItemsContainer> {
  private val RESPONSE_NAMES: List<String> = listOf("title", "subtitle", "balance")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemsContainer {
    var title: ItemsContainer.Title? = null
    var subtitle: ItemsContainer.Subtitle? = null
    var balance: ItemsContainer.ItemsContainerData? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = TitleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // subtitle is parsed by ActivityStateUtils used as an adapter, and the same adapter writes
        // it again in writeTitleBalance.
        1 -> subtitle = ActivityStateUtils.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> balance = ItemsContainerAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If "balance" never appeared, balance!! throws NullPointerException. title and subtitle may
    // stay null.
    return ItemsContainer(
      title = title,
      subtitle = subtitle,
        balance = balance!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ItemsContainer,
  ) {
    writeTitleBalance(writer, customScalarAdapters, `value`)
  }

  fun writeTitleBalance(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ItemsContainer,
  ) {
    writer.name("title")
    TitleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    ActivityStateUtils.obj().nullable().toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("balance")
    ItemsContainerAdapter.obj().toJson(writer, customScalarAdapters, value.balance)
  }
}

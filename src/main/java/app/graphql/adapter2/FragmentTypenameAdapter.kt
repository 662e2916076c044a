/*
 * Converts Product.BenefitItem to and from JSON by pairing the __typename field with a benefit
 * that BenefitAdapter parses from the same, rewound object. PaymentSettingsAdapter reads each
 * promoBadges element through it. It wraps the adapter in obj(true) so the object is buffered and
 * can be rewound.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.adapters2.BenefitAdapter
import query.Product
import json.JsonWriter2

public object FragmentTypenameAdapter : Adapter<Product.BenefitItem> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Product.BenefitItem {
    var __typename:String? = null

    loop@ while(true) {
      // Other names leave the loop. Without __typename, the !! in the constructor call throws
      // NullPointerException.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // the fragment adapter reads the same object again from its start
    reader.rewind()
    val benefit = BenefitAdapter.fromJson(reader, customScalarAdapters)
    return Product.BenefitItem(
        __typename = __typename!!,
        benefit = benefit
    )
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: Product.BenefitItem
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // BenefitAdapter adds its fields after __typename inside the same object.
    BenefitAdapter.toJson(writer, customScalarAdapters, value.benefit)
  }
}

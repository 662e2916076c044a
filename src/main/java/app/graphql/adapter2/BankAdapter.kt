/*
 * Turns a bank JSON object into Product.Bank and back. The loop picks up __typename and bankName,
 * then the reader is rewound so ProductDetailsAdapter can read its own fields from the same
 * object. Writing mirrors this: it emits both keys first and lets ProductDetailsAdapter append its
 * fields to the same object.
 */
package app.graphql.adapter2

import app.graphql.adapters2.ProductDetailsAdapter
import app.graphql.operation2.Product
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * bankName is read with NullableStringAdapter and passed through without !!, so unlike __typename it may be
 * missing or null.
 */
object BankAdapter : com.apollographql.apollo3.api.Adapter<Product.Bank> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Product.Bank {
        var typename: String? = null
        var bankName: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> bankName = NullableStringAdapter.fromJson(
                    reader, customScalarAdapters
                ) as String?
                else -> break@loop
            }
        }

        // The fragment fields are read from the same JSON object.
        reader.rewind()
        // rewind restarts this object at its first key, so the reader passed in must support
        // rewinding. The fragment adapter sees the whole object, including the two keys already
        // read.
        val paymentMethod2 = ProductDetailsAdapter.fromJson(reader, customScalarAdapters)

        // typename!! throws a NullPointerException when __typename was absent or null, and only
        // after the fragment read has already run.
        return Product.Bank(
                typename = typename!!,
                bankName = bankName,
                paymentMethod = paymentMethod2
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Product.Bank) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("bankName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.bankName)

        ProductDetailsAdapter.toJson(writer, customScalarAdapters, value.paymentMethod)
    }

    private val RESPONSE_NAMES = listOf("__typename", "bankName")
}

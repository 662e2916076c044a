/*
 * Decodes a widget group width whose __typename selects a fill, fit or fixed width. Fill and fit
 * carry nothing beyond the type name, so they are built without reading again. Only the fixed case
 * rewinds the reader and reads its required integer fix. toJson writes __typename and, for a fixed
 * width, the fix value, into an object the caller opened.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

/**
 * The widget group width fragment: __typename and the fill, fit or fix width it matches.
 */
object WidgetsLevelAdapter : Adapter<WidgetGroupWidth> {
    private val RESPONSE_NAMES = listOf("__typename")
    /**
     * These are the names for the second pass, which runs only when the type is FixWidth.
     */
    private val FIX_NAMES = listOf("fix")

    private val FILL_WIDTH = possibleTypes("FillWidth")
    private val FIT_WIDTH = possibleTypes("FitWidth")
    private val FIX_WIDTH = possibleTypes("FixWidth")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WidgetGroupWidth {
        var typename: String? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        check(typename != null) {
            "__typename was not found"
        }
        val context = customScalarAdapters.adapterContext
        // No rewind is needed here, because these variants hold only typename.
        val onFillWidth = if (FILL_WIDTH.evaluate(context.variables(), typename, context, null)) {
            WidgetGroupWidth.OnFillWidth(typename)
        } else null
        val onFitWidth = if (FIT_WIDTH.evaluate(context.variables(), typename, context, null)) {
            WidgetGroupWidth.OnFitWidth(typename)
        } else null
        var onFixWidth: WidgetGroupWidth.OnFixWidth? = null
        if (FIX_WIDTH.evaluate(context.variables(), typename, context, null)) {
            // The __typename loop has already gone through the object, so fix can only be found by
            // rewinding and reading it again.
            reader.rewind()
            var fix: Int? = null
            while (true) {
                // Names other than fix are passed over, and the loop ends at the first result that
                // is not 0.
                when (reader.selectName(FIX_NAMES)) {
                    0 -> fix = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A FixWidth object without fix throws at !!. For example,
            // {"__typename":"FixWidth","fix":120} gives OnFixWidth(120), with onFillWidth and
            // onFitWidth null.
            onFixWidth = WidgetGroupWidth.OnFixWidth(fix!!)
        }
        return WidgetGroupWidth(typename, onFillWidth, onFitWidth, onFixWidth)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WidgetGroupWidth) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Fill and fit add nothing after __typename, because their fragments hold no other fields.
        value.onFixWidth?.let {
            writer.name("fix")
            IntAdapter.toJson(writer, customScalarAdapters, it.fix)
        }
    }
}

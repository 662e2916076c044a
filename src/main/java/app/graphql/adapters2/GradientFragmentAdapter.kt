package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GradientFragmentAdapter : Adapter<GradientFragment> {

    private val RESPONSE_NAMES = listOf("__typename", "colors")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GradientFragment {
        var typename: String? = null

        var colors: List<Any>? = null

        // selectName returns an index into RESPONSE_NAMES; any other name ends the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
                // Colors is a non-null list of non-null items read through ColorLocationAdapter.
                1 -> colors = Adapters.a(Adapters.c(ColorLocationAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Each gradient fragment is read only when the typename matches its type
        return GradientFragment(
            typename = typename ?: throw IllegalStateException("__typename was not found"),
            colors = colors!!,
            onLinearGradient = if (BooleanExpressions.a(
                    BooleanExpressions.c("LinearGradient"),
                    customScalarAdapters.e().b(),
                    typename,
                    customScalarAdapters.e(),
                    null
                )
            ) {
                // Rewinds before the variant fields are read, because the name loop already passed
                // them.
                reader.h()
                AngleAdapter.fromJson(reader, customScalarAdapters)
            } else null,
            onRadialGradient = if (BooleanExpressions.a(
                    BooleanExpressions.c("RadialGradient"),
                    customScalarAdapters.e().b(),
                    typename,
                    customScalarAdapters.e(),
                    null
                )
            ) {
                // Rewinds again, since the linear branch may already have consumed the object.
                reader.h()
                RelativeCircleAdapter.fromJson(reader, customScalarAdapters)
            } else null
        )
    }

    override fun toJson(writer: T3.d_2, customScalarAdapters: CustomScalarAdapters, value: GradientFragment) {
        writer.r2("__typename")
        Adapters.a.toJson(writer, customScalarAdapters, value.typename)
        writer.r2("colors")
        Adapters.a(Adapters.c(ColorLocationAdapter, false)).toJson(writer, customScalarAdapters, value.colors)
        // Only a variant that is present is written, so the output carries at most the fields of
        // the matched type.
        if (value.onLinearGradient != null) {
            AngleAdapter.toJson(writer, customScalarAdapters, value.onLinearGradient)
        }
        if (value.onRadialGradient != null) {
            RelativeCircleAdapter.toJson(writer, customScalarAdapters, value.onRadialGradient)
        }
    }
}

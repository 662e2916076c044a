/*
 * Converts a PlaquePredicate to and from a JSON object carrying a required type plus up to seven
 * optional sub-predicates. Each sub-predicate is a nested object handled by its own adapter
 * wrapped in obj() and nullable(), while the type goes through CommonPredicateTypeAdapter.
 * fromJson reads keys in any order inside an already-open object, and write emits all eight keys
 * into an object the caller opens.
 */
package app.graphql.adapters2

import app.graphql.json.JsonWriter2
import graphql.adapters.CommonPredicateTypeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.COMMON_PREDICATE_TYPE
import app.graphql.adapters2.PlaquePredicate.*

object PredicateAdapter : Adapter<PlaquePredicate> {

    // Each name's position is the index selectName returns and the when branches below use, so
    // reordering this list requires renumbering those branches.
    private val fieldNames: List<String> = listOf(
        "type",
        "argCheckingPredicate",
        "booleanLiteralPredicate",
        "notPredicate",
        "unifyingPredicate",
        "comparisonPredicate",
        "containsPredicate",
        "inSetPredicate"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PlaquePredicate {
        // Every local starts null, and only typeName must be set by the time the loop ends.
        var typeName: COMMON_PREDICATE_TYPE? = null
        var argCheckingPredicate: ArgCheckingPredicate? = null
        var booleanLiteralPredicate: BooleanLiteralPredicate? = null
        var notPredicate: NotPredicate? = null
        var unifyingPredicate: UnifyingPredicate? = null
        var comparisonPredicate: ComparisonPredicate? = null
        var containsPredicate: ContainsPredicate? = null
        var inSetPredicate: InSetPredicate? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> typeName = CommonPredicateTypeAdapter.fromJson(reader, customScalarAdapters)
                // obj() opens and closes the nested object around the inner adapter, and
                // nullable() turns a JSON null into a Kotlin null. So an explicit null and an
                // absent key both leave the field null.
                1 -> argCheckingPredicate = ArgCheckingPredicateAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                2 -> booleanLiteralPredicate = BooleanValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                3 -> notPredicate = NotPredicateAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                4 -> unifyingPredicate = UnifyingPredicateAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                5 -> comparisonPredicate = PredicateArgumentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                6 -> containsPredicate = ArgumentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                7 -> inSetPredicate = ArgumentSetAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A predicate with no type key fails here with a NullPointerException. None of the other
        // fields is checked, so any number of them may be null at once.
        return PlaquePredicate(
            type = typeName!!,
            argCheckingPredicate = argCheckingPredicate,
            booleanLiteralPredicate = booleanLiteralPredicate,
            notPredicate = notPredicate,
            unifyingPredicate = unifyingPredicate,
            comparisonPredicate = comparisonPredicate,
            containsPredicate = containsPredicate,
            inSetPredicate = inSetPredicate
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: PlaquePredicate
    ) {
        write(writer, customScalarAdapters, value)
    }

    // Every key is written, including null sub-predicates, which nullable() emits as JSON null.
    // For example, a value with only notPredicate set produces type, notPredicate and six null
    // keys.
    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaquePredicate) {
        writer.name("type")
        CommonPredicateTypeAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("argCheckingPredicate")
        ArgCheckingPredicateAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.argCheckingPredicate)
        writer.name("booleanLiteralPredicate")
        BooleanValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.booleanLiteralPredicate)
        writer.name("notPredicate")
        NotPredicateAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.notPredicate)
        writer.name("unifyingPredicate")
        UnifyingPredicateAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.unifyingPredicate)
        writer.name("comparisonPredicate")
        PredicateArgumentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.comparisonPredicate)
        writer.name("containsPredicate")
        ArgumentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.containsPredicate)
        writer.name("inSetPredicate")
        ArgumentSetAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.inSetPredicate)
    }
}

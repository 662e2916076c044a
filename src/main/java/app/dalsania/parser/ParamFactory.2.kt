/*
 * Turns JSON elements into named, typed parameter objects for templating. Each method first
 * converts the element to a plain value, through valueConverter for scalars and strings or through
 * pathResolver for dictionaries and colors. It then wraps that value in the matching ContractType
 * case, builds a TemplateProperty from it, and calls associatedWith(name) to get the result
 * object. Each result is a private holder class that stores the name and reads its value through
 * the property.
 */
package app.dalsania.parser

import android.net.Uri
import androidx.core.net.toUri
import com.yandex.plus.core.templating.render.TemplateContracts
import app.dalsania.convert.TemplateProperty
import app.dalsania.convert.ValueConverter
import kotlinx.serialization.json.JsonElement
import app.dalsania.model.ActionsContent
import app.dalsania.model.ActionsContent.NamedValue
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Keeps no state of its own beyond the two collaborators, so one instance can build any number of
 * parameters.
 */
internal class ParamFactory(
    private val valueConverter: ValueConverter,
    private val pathResolver: PathResolver
) {

    /**
     * The scalar factories below all follow the same three steps: convert, wrap in a ContractType,
     * bind to the name. To add a type, follow the same steps and add a matching holder class at
     * the end.
     */
    fun createStringParam(name: String, element: JsonElement): ActionsContent.NamedValue.StringParam {
        val converted = valueConverter.toString(element)
        return TemplateProperty
            .create<StringValue, String>(ContractType.String(converted))
            .associatedWith(name) { StringValue(name, it) }
    }

    fun createIntParam(name: String, element: JsonElement): ActionsContent.NamedValue.IntParam {
        val converted = valueConverter.toInt(element)
        return TemplateProperty
            .create<IntValue, Int>(ContractType.Int(converted))
            .associatedWith(name) { IntValue(name, it) }
    }

    fun createLongParam(name: String, element: JsonElement): ActionsContent.NamedValue.LongParam {
        val converted = valueConverter.toLong(element)
        return TemplateProperty
            .create<LongValue, Long>(ContractType.Long(converted))
            .associatedWith(name) { LongValue(name, it) }
    }

    fun createFloatParam(name: String, element: JsonElement): ActionsContent.NamedValue.FloatParam {
        val converted = valueConverter.toFloat(element)
        return TemplateProperty
            .create<FloatValue, Float>(ContractType.Float(converted))
            .associatedWith(name) { FloatValue(name, it) }
    }

    fun createDoubleParam(name: String, element: JsonElement): ActionsContent.NamedValue.DoubleParam {
        val converted = valueConverter.toDouble(element)
        return TemplateProperty
            .create<DoubleValue, Double>(ContractType.Double(converted))
            .associatedWith(name) { DoubleValue(name, it) }
    }

    fun createBooleanParam(name: String, element: JsonElement): ActionsContent.NamedValue.BooleanParam {
        val converted = valueConverter.toBoolean(element)
        return TemplateProperty
            .create<BooleanValue, Boolean>(ContractType.Boolean(converted))
            .associatedWith(name) { BooleanValue(name, it) }
    }

    fun createBigIntegerParam(name: String, element: JsonElement): ActionsContent.NamedValue.BigIntegerParam {
        val converted = valueConverter.toBigInteger(element)
        return TemplateProperty
            .create<BigIntegerValue, BigInteger>(ContractType.BigInteger(converted))
            .associatedWith(name) { BigIntegerValue(name, it) }
    }

    fun createBigDecimalParam(name: String, element: JsonElement): ActionsContent.NamedValue.BigDecimalParam {
        val converted = valueConverter.toBigDecimal(element)
        return TemplateProperty
            .create<BigDecimalValue, BigDecimal>(ContractType.BigDecimal(converted))
            .associatedWith(name) { BigDecimalValue(name, it) }
    }

    fun createByteParam(name: String, element: JsonElement): ActionsContent.NamedValue.ByteParam {
        val converted = valueConverter.toByte(element)
        return TemplateProperty
            .create<ByteValue, Byte>(ContractType.Byte(converted))
            .associatedWith(name) { ByteValue(name, it) }
    }

    fun createShortParam(name: String, element: JsonElement): ActionsContent.NamedValue.ShortParam {
        val converted = valueConverter.toShort(element)
        return TemplateProperty
            .create<ShortValue, Short>(ContractType.Short(converted))
            .associatedWith(name) { ShortValue(name, it) }
    }

    fun createCharParam(name: String, element: JsonElement): ActionsContent.NamedValue.CharParam {
        val converted = valueConverter.toChar(element)
        return TemplateProperty
            .create<CharValue, Char>(ContractType.Char(converted))
            .associatedWith(name) { CharValue(name, it) }
    }

    /**
     * The result has null entries and empty strings removed, and any numeric string is rewritten
     * as text. A null map from the resolver becomes an empty dictionary.
     */
    private fun getDict(name: String, element: JsonElement): ActionsContent.NamedValue.DictParam {
        val rawDict = pathResolver.resolveMapFromElement(element)

        // Normalizes the raw dictionary values before they are stored
        val converted = rawDict?.mapValues { (_, value) ->
            when {
                // The branches are checked in order, so "null" is turned into null before the
                // quote branch can see it.
                value == null -> null
                value.isEmpty() -> ""
                value == "null" -> null

                value == "true" -> "true"
                value == "false" -> "false"

                // The integer check must come before the decimal one. Otherwise "42" would also
                // pass toBigDecimalOrNull and come out as "42D".
                value.toBigIntegerOrNull() != null -> "$value"
                // Non-integers get a D suffix. For example, "3.5" becomes "3.5D", and "1e3"
                // becomes "1e3D" because toBigIntegerOrNull rejects it but toBigDecimalOrNull
                // accepts it.
                value.toBigDecimalOrNull() != null -> "${value}D"

                // Only the first character is dropped. For example, "'abc" becomes "abc", while a
                // trailing quote stays in place.
                value.startsWith("\"") || value.startsWith("'") -> value.substring(1)

                else -> value
            }
        }

        // orEmpty makes a null count as empty, so this filter drops both the null entries and the
        // "" entries made above. A key whose value was "null" therefore does not appear in the
        // result.
        val dict: Map<String, String?> =
            (converted?.filterValues { it.orEmpty().isNotEmpty() } ?: emptyMap())

        return TemplateProperty
            .create<DictValue, Map<String, String?>>(ContractType.Dict(dict))
            .associatedWith(name) { DictValue(name, it) }
    }

    /**
     * The color is resolved by pathResolver rather than valueConverter. The holder exposes it as
     * Int?, so callers must handle a missing color.
     */
    private fun getColor(name: String, element: JsonElement): ActionsContent.NamedValue.ColorParam {
        val color = pathResolver.resolveColorValue(element)
        return TemplateProperty
            .create<ColorValue, Int>(ContractType.Color(color))
            .associatedWith(name) { ColorValue(name, it) }
    }

    private fun getUrl(name: String, element: JsonElement): ActionsContent.NamedValue.UriParam {
        val uriString = valueConverter.toString(element)
        // A string that cannot be converted becomes Uri.EMPTY rather than null, so the Uri
        // property always has a value. Non-null strings are parsed with androidx toUri.
        val uri = if (uriString != null) uriString.toUri() else Uri.EMPTY
        return TemplateProperty
            .create<UriValue, Uri>(ContractType.Uri(uri))
            .associatedWith(name) { UriValue(name, it) }
    }

    /**
     * Each holder stores only the name. Its value uses Kotlin property delegation, so every read
     * calls the delegate's getValue and does not cache a copy in the holder.
     */
    private class StringValue(
        override val name: String,
        private val delegate: TemplateProperty,
    ) : NamedValue.StringParam {
        override val value: String by delegate
    }

    private class IntValue(
        override val name: String,
        private val delegate: TemplateProperty,
    ) : NamedValue.IntParam {
        override val value: Int by delegate
    }

    private class LongValue(
        override val name: String,
        private val delegate: TemplateProperty,
    ) : NamedValue.LongParam {
        override val value: Long by delegate
    }

    private class FloatValue(
        override val name: String,
        private val delegate: TemplateProperty,
    ) : NamedValue.FloatParam {
        override val value: Float by delegate
    }

    private class DoubleValue(
        override val name: String,
        private val delegate: TemplateProperty,
    ) : NamedValue.DoubleParam {
        override val value: Double by delegate
    }

    private class BooleanValue(
        override val name: String,
        private val delegate: TemplateProperty,
    ) : NamedValue.BooleanParam {
        /**
         * Unlike the other scalar holders, this one declares its value as nullable, so a read can
         * return null.
         */
        override val value: Boolean? by delegate
    }

    private class BigIntegerValue(
        override val name: String,
        private val delegate: TemplateProperty,
    ) : NamedValue.BigIntegerParam {
        override val value: BigInteger by delegate
    }

    private class BigDecimalValue(
        override val name: String,
        private val delegate: TemplateProperty,
    ) : NamedValue.BigDecimalParam {
        override val value: BigDecimal by delegate
    }

    private class ByteValue(
        override val name: String,
        private val delegate: TemplateProperty,
    ) : NamedValue.ByteParam {
        override val value: Byte by delegate
    }

    private class ShortValue(
        override val name: String,
        private val delegate: TemplateProperty,
    ) : NamedValue.ShortParam {
        override val value: Short by delegate
    }

    private class CharValue(
        override val name: String,
        private val delegate: TemplateProperty,
    ) : NamedValue.CharParam {
        override val value: Char by delegate
    }

    /**
     * Holds the filtered map built in getDict, so neither null values nor empty strings appear in
     * it.
     */
    private class DictValue(
        override val name: String,
        private val delegate: TemplateProperty,
    ) : NamedValue.DictParam {
        override val value: Map<String, String?> by delegate
    }

    private class ColorValue(
        override val name: String,
        private val delegate: TemplateProperty,
    ) : NamedValue.ColorParam {
        override val value: Int? by delegate
    }

    /**
     * Unlike the other holders, this one receives TemplateContracts instead of a ready
     * TemplateProperty.
     */
    private class UriValue(
        override val name: String,
        contracts: TemplateContracts,
    ) : NamedValue.UriParam {
        // The delegate is built from the template contracts on construction
        override val value: Uri by TemplateProperty.create(contracts)
    }
}

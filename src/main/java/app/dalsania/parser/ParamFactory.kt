/*
 * Turns a parameter name and a JsonElement into PlusDivContent layout parameters, and turns
 * ValueConverter conversions into plain function values. The nested factory classes are function
 * objects that forward each call to a ParamFactory receiver's getString, getBoolean, getLong,
 * getDouble or getArray, so those methods can be passed where a (String, JsonElement) lambda is
 * expected. The layout-param classes keep a name and read their value through a TemplateProperty
 * delegate, which is either passed in or built from TemplateContracts. The To…Ref classes forward
 * a single Any argument to the matching ValueConverter method in the same way.
 */
package app.dalsania.parser

import app.dalsania.convert.TemplateProperty
import app.dalsania.convert.ValueConverter
import app.dalsania.model.PlusDivContent
import com.yandex.plus.core.templating.render.TemplateContracts
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.serialization.json.JsonElement
import org.json.JSONArray
import org.json.JSONObject

/**
 * Параметры макета [PlusDivContent.LayoutParam] и ссылки на методы разбора параметров
 * и конвертации значений ([ValueConverter]).
 */
class ParamFactory {

    /**
     * Holds the receiver it was built with, so every invocation goes to that one ParamFactory
     * instance.
     */
    internal class StringParamFactory(private val receiver: ParamFactory) : (String, JsonElement) -> PlusDivContent.LayoutParam.String {
        override fun invoke(name: String, value: JsonElement): PlusDivContent.LayoutParam.String =
            receiver.getString(name, value)
    }

    internal class BooleanParamFactory(private val receiver: ParamFactory) : (String, JsonElement) -> PlusDivContent.LayoutParam.Boolean {
        override fun invoke(name: String, value: JsonElement): PlusDivContent.LayoutParam.Boolean =
            receiver.getBoolean(name, value)
    }

    /**
     * Same forwarding as the string and boolean factories, written with a block body; it adds no
     * logic of its own.
     */
    internal class LongParamFactory(private val receiver: ParamFactory) : (String, JsonElement) -> PlusDivContent.LayoutParam.Long {
        override fun invoke(name: String, value: JsonElement): PlusDivContent.LayoutParam.Long {
            return receiver.getLong(name, value)
        }
    }

    /** @property name имя параметра @property value значение параметра, резолвится через делегат */
    class LongLayoutParam(
        override val name: String,
        valueDelegate: TemplateProperty<Long?>
    ) : PlusDivContent.LayoutParam.Long {
        /**
         * Each read of value calls the delegate's getValue, so the result is whatever the
         * TemplateProperty yields at read time, including null.
         */
        override val value: Long? by valueDelegate
    }

    internal class DoubleParamFactory(private val receiver: ParamFactory) : (String, JsonElement) -> PlusDivContent.LayoutParam.Double {
        override fun invoke(name: String, value: JsonElement): PlusDivContent.LayoutParam.Double {
            return receiver.getDouble(name, value)
        }
    }

    /** @property name имя параметра @property value значение параметра, резолвится через делегат */
    class DoubleLayoutParam(
        override val name: String,
        valueDelegate: TemplateProperty<Double?>
    ) : PlusDivContent.LayoutParam.Double {
        /**
         * The delegate is supplied by the caller, so one TemplateProperty<Double?> may back
         * several parameters with different names.
         */
        override val value: Double? by valueDelegate
    }

    /**
     * Returns whatever getArray produces for the name and element; no array parsing happens here.
     */
    internal class ArrayParamFactory(private val receiver: ParamFactory) : (String, JsonElement) -> PlusDivContent.LayoutParam.Array {
        override fun invoke(name: String, value: JsonElement): PlusDivContent.LayoutParam.Array {
            return receiver.getArray(name, value)
        }
    }

    /** @property name имя параметра @property value значение параметра, резолвится из шаблона */
    class ArrayLayoutParam(
        override val name: String,
        templateContracts: TemplateContracts
    ) : PlusDivContent.LayoutParam.Array {
        /**
         * The delegate expression runs once, when the object is constructed, so each
         * ArrayLayoutParam keeps its own TemplateProperty built from the given contracts.
         */
        override val value: JSONArray? by TemplateProperty.from(templateContracts)
    }

    /** @property name имя параметра @property value значение параметра, резолвится из шаблона */
    class JsonObjectLayoutParam(
        override val name: String,
        templateContracts: TemplateContracts
    ) : PlusDivContent.LayoutParam.Dict {
        /**
         * Same pattern as the array parameter, but the value is read as a JSONObject and exposed
         * as a Dict layout parameter.
         */
        override val value: JSONObject? by TemplateProperty.from(templateContracts)
    }

    /**
     * Binds toChar to a fixed ValueConverter so it can be stored or passed as an (Any) -> Char?
     * function; the converter's result, null included, is returned unchanged.
     */
    class ToCharRef(private val receiver: ValueConverter) : (Any) -> Char? {
        override fun invoke(p1: Any): Char? = receiver.toChar(p1)
    }

    class ToStringRef(private val receiver: ValueConverter) : (Any) -> String? {
        override fun invoke(p1: Any): String? = receiver.toString(p1)
    }

    class ToBooleanRef(private val receiver: ValueConverter) : (Any) -> Boolean? {
        override fun invoke(p1: Any): Boolean? = receiver.toBoolean(p1)
    }

    class ToByteRef(private val receiver: ValueConverter) : (Any) -> Byte? {
        override fun invoke(p1: Any): Byte? = receiver.toByte(p1)
    }

    class ToShortRef(private val receiver: ValueConverter) : (Any) -> Short? {
        override fun invoke(p1: Any): Short? = receiver.toShort(p1)
    }

    /**
     * Like the other refs, it takes a non-null Any, so a null input cannot reach toInt through
     * this wrapper.
     */
    class ToIntRef(private val receiver: ValueConverter) : (Any) -> Int? {
        override fun invoke(p1: Any): Int? = receiver.toInt(p1)
    }

    class ToLongRef(private val receiver: ValueConverter) : (Any) -> Long? {
        override fun invoke(p1: Any): Long? = receiver.toLong(p1)
    }

    class ToFloatRef(private val receiver: ValueConverter) : (Any) -> Float? {
        override fun invoke(p1: Any): Float? = receiver.toFloat(p1)
    }

    class ToDoubleRef(private val receiver: ValueConverter) : (Any) -> Double? {
        override fun invoke(p1: Any): Double? = receiver.toDouble(p1)
    }

    class ToBigIntegerRef(private val receiver: ValueConverter) : (Any) -> BigInteger? {
        override fun invoke(p1: Any): BigInteger? = receiver.toBigInteger(p1)
    }

    class ToBigDecimalRef(private val receiver: ValueConverter) : (Any) -> BigDecimal? {
        /**
         * Last of the conversion refs; like the rest it keeps the converter it was built with and
         * forwards every call to it.
         */
        override fun invoke(p1: Any): BigDecimal? = receiver.toBigDecimal(p1)
    }
}

/*
 * Turns raw JSON values into named, typed parameter objects, with the builder picked by a type
 * name. createRendererForType maps that name to one of the private builders; the caller then
 * invokes the builder with a parameter name and a JSON element. A builder returns null when the
 * element has the wrong JSON shape. Boolean, integer, number and color values that are already
 * literal become the small data classes in the companion. Other scalar text goes through
 * TemplateProperty, while url, dict and array values are wrapped in TemplateContracts, using
 * renderers that are built once per factory and reused.
 */
package app.dalsania.parser

import android.net.Uri
import app.dalsania.model.ActionsContent
import app.log.LogSink
import app.support.parseColorOrNull
import com.yandex.plus.core.templating.render.ArrayRenderer
import com.yandex.plus.core.templating.render.DictRenderer
import com.yandex.plus.core.templating.render.TemplateContracts
import com.yandex.plus.core.templating.render.TemplateRenderer
import com.yandex.plus.core.templating.render.UriRenderer
import com.yandex.plus.core.templating.render.UriTemplateParser
import app.dalsania.convert.TemplateProperty
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull
import templating.TemplateParser

class ParamFactory(
    private val templateParser: TemplateParser,
    private val logger: LogSink,
) {
    /**
     * Each renderer is built on first use and then shared by every parameter this factory creates,
     * so a factory that only sees strings never builds any of them.
     */
    private val templateRenderer by lazy { TemplateRenderer(templateParser) }
    private val arrayRenderer by lazy { ArrayRenderer() }
    private val dictRenderer by lazy { DictRenderer() }
    private val uriRenderer by lazy { UriTemplateParser(templateParser) }
    private val valueRenderer by lazy { UriRenderer() }

    /**
     * Returns a function reference rather than a result, so the caller can look up the builder
     * once and apply it to many elements. Any type name not listed, including a differently cased
     * one such as "String", yields null.
     */
    fun createRendererForType(type: String): ((String, JsonElement) -> ActionsContent.NamedValue?)? = when (type) {
        "string" -> ::createStringParam
        "boolean" -> ::createBooleanParam
        "url" -> ::createUrlParam
        "array" -> ::createArrayParam
        "dict" -> ::createDictParam
        "integer" -> ::createLongParam
        "number" -> ::createDoubleParam
        "color" -> ::createColorParam
        else -> null
    }

    /**
     * Returns null when the element is not a JsonPrimitive, and also when the create call yields
     * null.
     */
    private fun createStringParam(
        paramName: String,
        element: JsonElement,
    ): ActionsContent.NamedValue.StringParam? {
        // Parse as template property, then convert to String
        val property = (element as? JsonPrimitive)?.let { primitive ->
            TemplateProperty.create<String>(
                templateParser = templateParser,
                template = primitive.content,
                logger = logger,
            )
        } ?: return null

        return object : ActionsContent.NamedValue.StringParam {
            override val name = paramName
            override val value = property
        }
    }

    /**
     * Tries three readings in order: an Int literal, then a color string, then a template.
     */
    private fun createColorParam(
        paramName: String,
        element: JsonElement,
    ): ActionsContent.NamedValue.ColorParam? {
        val element = element as? JsonPrimitive ?: return null

        // A primitive whose content reads as an Int is taken as the color value directly, with no
        // further parsing.
        element.intOrNull?.let { return SimpleColorParam(paramName, it) }

        // Try parsing as a color string; failures fall through to the template property
        kotlin.runCatching {
            // runCatching is inline, so this return leaves createColorParam itself. An exception
            // thrown by parseColorOrNull is swallowed, and the text falls through to the template
            // branch.
            val color = parseColorOrNull(element.content)
            if (color != null) return SimpleColorParam(paramName, color)
        }

        // Reached only when the content is neither an Int nor a parseable color, so the raw text
        // is kept as a template.
        return TemplateProperty.create<Int>(
            templateParser = templateParser,
            template = element.content,
            logger = logger,
        ).let {
            object : ActionsContent.NamedValue.ColorParam {
                override val name = paramName
                override val value = it
            }
        }
    }

    private fun createUrlParam(
        paramName: String,
        element: JsonElement,
    ): ActionsContent.NamedValue.UriParam? {
        // Any primitive is accepted, string or not, because only its content text is used. Objects
        // and arrays give null.
        val template = (element as? JsonPrimitive)?.content ?: return null
        // Pairs the two lazy URI renderers with the parsed Uri. The last two strings differ for
        // each of the three wrapper kinds built in this class.
        val templateValue = TemplateContracts(
            uriRenderer,
            valueRenderer,
            Uri.parse(template),
            logger,
            "UriRenderableAdapter",
            "Uri",
        )
        return object : ActionsContent.NamedValue.UriParam {
            override val name = paramName
            override val value = templateValue
        }
    }

    private fun createBooleanParam(
        paramName: String,
        element: JsonElement,
    ): ActionsContent.NamedValue.BooleanParam? {
        // Parse as template property, then convert to Boolean
        val element = (element as? JsonPrimitive) ?: return null
        // Only content that reads as a boolean literal becomes a fixed value; any other text is
        // treated as a template.
        element.booleanOrNull?.let { return SimpleBooleanParam(paramName, it) }

        val property = TemplateProperty.create<Boolean>(
            templateParser = templateParser,
            template = element.content,
            logger = logger,
        )

        return object : ActionsContent.NamedValue.BooleanParam {
            override val name = paramName
            override val value = property
        }
    }

    private fun createDictParam(
        paramName: String,
        element: JsonElement,
    ): ActionsContent.NamedValue.DictParam? {
        // Only a JsonObject qualifies, so a primitive or an array gives null instead of a dict
        // parameter.
        val template = element as? JsonObject ?: return null
        val templateValue = TemplateContracts(
            templateRenderer,
            dictRenderer,
            template,
            logger,
            "JsonObjectRenderableAdapter",
            "JsonObject",
        )
        return object : ActionsContent.NamedValue.DictParam {
            override val name = paramName
            override val value = templateValue
        }
    }

    private fun createArrayParam(
        paramName: String,
        element: JsonElement,
    ): ActionsContent.NamedValue.ArrayParam? {
        // Only a JsonArray qualifies. The array shares templateRenderer with the dict builder but
        // uses its own arrayRenderer.
        val template = element as? JsonArray ?: return null
        val templateValue = TemplateContracts(
            templateRenderer,
            arrayRenderer,
            template,
            logger,
            "JsonArrayRenderableAdapter",
            "JsonArray",
        )
        return object : ActionsContent.NamedValue.ArrayParam {
            override val name = paramName
            override val value = templateValue
        }
    }

    private fun createDoubleParam(
        paramName: String,
        element: JsonElement,
    ): ActionsContent.NamedValue.DoubleParam? {
        val template = element as? JsonPrimitive ?: return null
        // Whole numbers also pass here, so "3" becomes 3.0 without going through the template
        // path.
        template.doubleOrNull?.let { return SimpleDoubleParam(paramName, it) }

        // Parse as template property, then convert to Double
        return TemplateProperty.create<Double>(
            templateParser = templateParser,
            template = template.content,
            logger = logger,
        ).let {
            object : ActionsContent.NamedValue.DoubleParam {
                override val name = paramName
                override val value = it
            }
        }
    }

    private fun createLongParam(
        paramName: String,
        element: JsonElement,
    ): ActionsContent.NamedValue.LongParam? {
        val template = element as? JsonPrimitive ?: return null
        // "42" becomes 42L, but "4.2" is not a Long and falls through to the template path.
        template.longOrNull?.let { return SimpleLongParam(paramName, it) }

        // Parse as template property, then convert to Long
        return TemplateProperty.create<Long>(
            templateParser = templateParser,
            template = template.content,
            logger = logger,
        ).let {
            object : ActionsContent.NamedValue.LongParam {
                override val name = paramName
                override val value = it
            }
        }
    }

    /**
     * Data classes for values fixed at parse time, giving them value-based equals and toString,
     * unlike the anonymous objects that wrap templates.
     */
    companion object {
        private data class SimpleBooleanParam(
            override val name: String,
            override val value: Boolean,
        ) : ActionsContent.NamedValue.BooleanParam

        private data class SimpleLongParam(
            override val name: String,
            override val value: Long,
        ) : ActionsContent.NamedValue.LongParam

        private data class SimpleDoubleParam(
            override val name: String,
            override val value: Double,
        ) : ActionsContent.NamedValue.DoubleParam

        private data class SimpleColorParam(
            override val name: String,
            override val value: Int,
        ) : ActionsContent.NamedValue.ColorParam
    }
}

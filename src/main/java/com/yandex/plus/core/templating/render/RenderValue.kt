/*
 * A closed set of value kinds a render can hold: boxed primitives, strings, a null marker, nested
 * lists, string-keyed maps, and unparsed template tokens.
 */
package com.yandex.plus.core.templating.render

import app.dalsania.convert.TemplateToken

internal sealed interface RenderValue {
    @JvmInline
    value class Boolean(val value: kotlin.Boolean) : RenderValue

    @JvmInline
    value class Long(val value: kotlin.Long) : RenderValue

    @JvmInline
    value class Int(val value: kotlin.Int) : RenderValue

    @JvmInline
    value class Double(val value: kotlin.Double) : RenderValue

    @JvmInline
    value class Float(val value: kotlin.Float) : RenderValue

    @JvmInline
    value class String(val value: kotlin.String) : RenderValue

    data object Null : RenderValue

    @JvmInline
    value class Array(val value: List<RenderValue>) : RenderValue

    @JvmInline
    value class Dict(val value: Map<kotlin.String, RenderValue>) : RenderValue

    /**
     * Holds tokens that still have to be rendered against data, unlike the literal kinds above.
     */
    @JvmInline
    value class Template(val template: List<TemplateToken>) : RenderValue
}

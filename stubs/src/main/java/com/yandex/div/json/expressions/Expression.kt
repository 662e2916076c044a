// Stand-in for divkit's Expression (the rendering library can't be had here): a layout field's value,
// kept as written in the layout (rawValue); the stand-in's expressions are constants.
package com.yandex.div.json.expressions

abstract class Expression<T : Any> {
    abstract val rawValue: Any

    abstract fun evaluate(resolver: ExpressionResolver): T

    class ConstantExpression<T : Any>(private val value: T) : Expression<T>() {
        override val rawValue: Any
            get() = value

        override fun evaluate(resolver: ExpressionResolver): T = value
    }

    companion object {
        @JvmStatic
        fun <T : Any> constant(value: T): Expression<T> = ConstantExpression(value)
    }
}

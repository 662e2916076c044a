// Stand-in for divkit's ExpressionResolver (the rendering library can't be had here): what evaluates a
// layout's expressions; the stand-in's expressions are constants, so it holds no state.
package com.yandex.div.json.expressions

interface ExpressionResolver {
    companion object {
        @JvmField
        val EMPTY: ExpressionResolver = object : ExpressionResolver {}
    }
}

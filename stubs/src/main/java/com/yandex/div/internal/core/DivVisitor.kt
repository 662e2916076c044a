// Stand-in for divkit's DivVisitor (the rendering library can't be had here): dispatches a Div to the
// visit overload of its kind; every overload falls back to defaultVisit.
package com.yandex.div.internal.core

import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.Div

abstract class DivVisitor<T> {

    protected abstract fun defaultVisit(data: Div, resolver: ExpressionResolver): T

    protected open fun visit(data: Div.Container, resolver: ExpressionResolver): T = defaultVisit(data, resolver)
    protected open fun visit(data: Div.Gallery, resolver: ExpressionResolver): T = defaultVisit(data, resolver)
    protected open fun visit(data: Div.GifImage, resolver: ExpressionResolver): T = defaultVisit(data, resolver)
    protected open fun visit(data: Div.Grid, resolver: ExpressionResolver): T = defaultVisit(data, resolver)
    protected open fun visit(data: Div.Image, resolver: ExpressionResolver): T = defaultVisit(data, resolver)
    protected open fun visit(data: Div.Pager, resolver: ExpressionResolver): T = defaultVisit(data, resolver)
    protected open fun visit(data: Div.Separator, resolver: ExpressionResolver): T = defaultVisit(data, resolver)
    protected open fun visit(data: Div.State, resolver: ExpressionResolver): T = defaultVisit(data, resolver)
    protected open fun visit(data: Div.Tabs, resolver: ExpressionResolver): T = defaultVisit(data, resolver)
    protected open fun visit(data: Div.Text, resolver: ExpressionResolver): T = defaultVisit(data, resolver)

    /**
     * Only the ten kinds this stub's Div models are dispatched here, while divkit's visitor also
     * has overloads for its other kinds, such as custom, input, select, slider, indicator, video
     * and switch.
     */
    fun visit(div: Div, resolver: ExpressionResolver): T = when (div) {
        is Div.Container -> visit(div, resolver)
        is Div.Gallery -> visit(div, resolver)
        is Div.GifImage -> visit(div, resolver)
        is Div.Grid -> visit(div, resolver)
        is Div.Image -> visit(div, resolver)
        is Div.Pager -> visit(div, resolver)
        is Div.Separator -> visit(div, resolver)
        is Div.State -> visit(div, resolver)
        is Div.Tabs -> visit(div, resolver)
        is Div.Text -> visit(div, resolver)
    }
}

package com.lanvivan.feature.reader2.feature.rendering.view

/** Whether a page turn is animated (the reader's page-flip setting, read at each turn). */
fun interface PageAppearance {
    fun isAnimated(): Boolean
}

/*
 * Converts each edge's notch inset into the page-side notch structure, one field per edge, through
 * toJsInt.
 */
package com.lanvivan.reader.book.webview.html

import notch.NotchManager
import com.lanvivan.reader.book.webview.toJsInt

internal fun NotchManager.NotchInfo.toJsNotchInfo(): JsNotchInfo = JsNotchInfo(
    left = leftNotchInset.toJsInt(),
    right = rightNotchInset.toJsInt(),
    top = topNotchInset.toJsInt(),
    bottom = bottomNotchInset.toJsInt()
)

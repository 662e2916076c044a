package com.yandex.messaging.formatting

import android.graphics.Typeface
import android.text.style.CharacterStyle
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import app.input.MarkdownSyntax

/**
 * Maps the input's style spans to their markdown markers and copies them. A formatting plugin may
 * supply its own subclass; links are not a format type here (callers check URLSpan themselves).
 */
open class StyleTransformer {

    open fun getFormatType(style: CharacterStyle): String? = when {
        style is StyleSpan && style.style == Typeface.BOLD -> MarkdownSyntax.Bold.opening
        style is StyleSpan && style.style == Typeface.ITALIC -> MarkdownSyntax.Italic.opening
        style is StrikethroughSpan -> MarkdownSyntax.Strikethrough.opening
        style is UnderlineSpan -> MarkdownSyntax.Underline.opening
        style is TypefaceSpan && style.family == "monospace" -> MarkdownSyntax.InlineCode.opening
        else -> null
    }

    open fun transform(style: CharacterStyle): CharacterStyle? = when (style) {
        is CloneableStyle -> style.clone()
        is StyleSpan -> StyleSpan(style.style)
        is StrikethroughSpan -> StrikethroughSpan()
        is UnderlineSpan -> UnderlineSpan()
        is TypefaceSpan -> TypefaceSpan(style.family)
        is URLSpan -> URLSpan(style.url)
        else -> null
    }
}

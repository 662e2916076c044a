package com.yx360.design.compose.atoms

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

/**
 * A text line of a list item with its line limit and optional style.
 */
public abstract class ListItemLines private constructor(
    public val text: AnnotatedString,
    public val maxLines: Int,
    public val style: TextFallback?,
) {

    /**
     * The base constructor is private, so only these nested classes can extend ListItemLines. None
     * of them are data classes, so equality is by instance.
     */
    public class TextSpecWithAction public constructor(
        value: AnnotatedString,
        maxLines: Int,
        style: TextFallback?,
        public val tag: TextAction?,
    ) : ListItemLines(value, maxLines, style) {
        /**
         * Wraps the string in an AnnotatedString with no spans. Defaults to one line, where the
         * other line types default to two.
         */
        public constructor(
            value: String,
            maxLines: Int = 1,
            style: TextFallback? = null,
            tag: TextAction? = null,
        ) : this(AnnotatedString(value), maxLines, style, tag)

        public abstract class TextAction
    }

    public class StyledText public constructor(
        value: AnnotatedString,
        maxLines: Int,
        style: TextFallback?,
        public val color: Color?,
    ) : ListItemLines(value, maxLines, style) {
        public constructor(
            value: String,
            maxLines: Int = 2,
            style: TextFallback? = null,
            color: Color? = null,
        ) : this(AnnotatedString(value), maxLines, style, color)
    }

    /**
     * Same fields and defaults as StyledText, but a separate type, so type checks tell the two
     * apart.
     */
    public class ColoredText public constructor(
        value: AnnotatedString,
        maxLines: Int,
        style: TextFallback?,
        public val color: Color?,
    ) : ListItemLines(value, maxLines, style) {
        public constructor(
            value: String,
            maxLines: Int = 2,
            style: TextFallback? = null,
            color: Color? = null,
        ) : this(AnnotatedString(value), maxLines, style, color)
    }

    public abstract class TextFallback
}

package com.yx360.design.compose.atoms

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

/**
 * A text line of a list item with its line limit and optional style.
 */
public abstract class TextBase private constructor(
    public val text: AnnotatedString,
    public val maxLines: Int,
    public val style: Style?,
) {

    /**
     * The base constructor is private, so only these nested classes can extend TextBase. None
     * of them are data classes, so equality is by instance.
     */
    public class Tagged public constructor(
        text: AnnotatedString,
        maxLines: Int,
        style: Style?,
        public val tag: Marker?,
    ) : TextBase(text, maxLines, style) {
        /**
         * Wraps the string in an AnnotatedString with no spans. Defaults to one line, where the
         * other line types default to two.
         */
        public constructor(
            text: String,
            maxLines: Int = 1,
            style: Style? = null,
            tag: Marker? = null,
        ) : this(AnnotatedString(text), maxLines, style, tag)

        public abstract class Marker
    }

    public class StyledText public constructor(
        text: AnnotatedString,
        maxLines: Int,
        style: Style?,
        public val color: Color?,
    ) : TextBase(text, maxLines, style) {
        public constructor(
            text: String,
            maxLines: Int = 2,
            style: Style? = null,
            color: Color? = null,
        ) : this(AnnotatedString(text), maxLines, style, color)
    }

    /**
     * Same fields and defaults as StyledText, but a separate type, so type checks tell the two
     * apart.
     */
    public class ColoredText public constructor(
        text: AnnotatedString,
        maxLines: Int,
        style: Style?,
        public val color: Color?,
    ) : TextBase(text, maxLines, style) {
        public constructor(
            text: String,
            maxLines: Int = 2,
            style: Style? = null,
            color: Color? = null,
        ) : this(AnnotatedString(text), maxLines, style, color)
    }

    public abstract class Style

    /** How a line that does not fit is cut; the list item passes none and ends it in an ellipsis. */
    public abstract class Truncation
}

package com.yx360.design.compose.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Typed leading slot of a list item: nothing, an image, an icon, an icon tile, an avatar or a
 * custom label.
 *
 * Slot kinds:
 *  - [None] — no leading slot
 *  - [Image2] — leading image; the image itself is drawn by `content`
 *  - [Icon] — leading icon
 *  - [Avatar2] — leading avatar
 *  - [IconTile] — leading icon on a coloured tile
 *
 * **Construction**: the public ctor takes pre-built [Painter] instances. Use [icon] inside a
 * composition to build an [Icon] from an [ImageVector].
 */
public sealed interface StartSlot {

    /**
     * No leading slot.
     */
    public data object None : StartSlot {
        /**
         * Overrides the data-object default so this prints as "None", the same text
         * ListItemCompactSlot.NoneStart prints.
         */
        override fun toString(): String = "None"
    }

    /**
     * Leading image drawn by [content], with a corner [rounding].
     */
    public data class Image2(
        val rounding: Dp = 0.dp,
        val content: @Composable () -> Unit,
    ) : StartSlot {
        /**
         * equals and hashCode include the content lambda, so two slots with equal rounding but
         * different lambda instances compare unequal.
         */
        override fun toString(): String = "Image(rounding=$rounding, content=$content)"
    }

    /**
     * Leading icon drawn with a pre-built [Painter], optionally tinted with [tint].
     *
     * [contentDescription] is the icon's accessibility description.
     */
    public data class Icon(
        val painter: Painter,
        val contentDescription: String? = null,
        val tint: Color? = null,
    ) : StartSlot {
        override fun toString(): String =
            "Icon(painter=$painter, contentDescription=$contentDescription, tint=$tint)"
    }

    /**
     * Leading avatar with its style, optional status and size.
     */
    public data class Avatar2(
        val avatar: AvatarSpec,
        val style: Fill,
        val status: ThemeColors? = null,
        val size: DsAvatar.Size = DsAvatar.Size.M24,
    ) : StartSlot {
        override fun toString(): String =
            "Avatar(avatar=$avatar, style=$style, status=$status, size=$size)"
    }

    /**
     * Leading icon on a tile filled with [backgroundColor].
     */
    public data class IconTile(
        val painter: Painter,
        val backgroundColor: Color,
        val iconTint: Color? = null,
        val contentDescription: String? = null,
    ) : StartSlot {
        override fun toString(): String =
            "IconTile(painter=$painter, backgroundColor=$backgroundColor, iconTint=$iconTint, contentDescription=$contentDescription)"
    }

    /**
     * Extension point for a text label slot.
     */
    public abstract class Label : StartSlot {
        /**
         * Not a data class, so each subclass decides its own equality and toString.
         */
        public abstract val text: String
    }

    public companion object {
        /** Builds an [Icon] from a vector image, remembering its painter. */
        @Composable
        public fun icon(
            image: ImageVector,
            contentDescription: String? = null,
            tint: Color? = null,
        ): Icon = Icon(
            painter = rememberVectorPainter(image),
            contentDescription = contentDescription,
            tint = tint,
        )
    }
}

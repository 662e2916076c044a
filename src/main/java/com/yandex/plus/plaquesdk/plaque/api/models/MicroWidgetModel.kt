/*
 * Defines an immutable, sealed tree of micro-widget descriptions: leaf kinds carry text, icon or
 * switch payloads, and group kinds hold child lists that may nest further groups. Every node
 * shares an id, an optional action, a content description and display settings. The data classes
 * get structural equality, and for text and icon payloads that equality goes through the custom
 * equals of TextValue and IconData, so models compare by content rather than by span or Drawable
 * instances.
 */
package com.yandex.plus.plaquesdk.plaque.api.models

import ui.action.ContentDescription
import ui.action.UiAction
import android.graphics.drawable.Drawable
import com.yandex.plus.core.android.extensions.DimensionValue
import app.widget.display.WidgetDisplaySettings

/**
 * Being sealed, a when over MicroWidgetModel can list every leaf and group kind without an else
 * branch.
 */
public sealed interface MicroWidgetModel {
    public val id: String
    public val action: UiAction?
    public val contentDescription: ContentDescription
    public val widgetDisplaySettings: WidgetDisplaySettings

    public sealed interface LeafMicroWidgetModel : MicroWidgetModel

    public data class TextMicroWidgetModel(
        override val id: String,
        override val action: UiAction?,
        override val contentDescription: ContentDescription,
        override val widgetDisplaySettings: WidgetDisplaySettings,
        val text: TextValue,
        val lineHeight: DimensionValue?,
    ) : LeafMicroWidgetModel

    public data class IconMicroWidgetModel(
        override val id: String,
        override val action: UiAction?,
        override val contentDescription: ContentDescription,
        override val widgetDisplaySettings: WidgetDisplaySettings,
        val icon: IconData,
    ) : LeafMicroWidgetModel

    public data class SpacerMicroWidgetModel(
        override val id: String,
        override val action: UiAction?,
        override val contentDescription: ContentDescription,
        override val widgetDisplaySettings: WidgetDisplaySettings,
    ) : LeafMicroWidgetModel

    public data class ButtonMicroWidgetModel(
        override val id: String,
        override val action: UiAction?,
        override val contentDescription: ContentDescription,
        override val widgetDisplaySettings: WidgetDisplaySettings,
        val text: TextValue,
    ) : LeafMicroWidgetModel

    public data class SwitchMicroWidgetModel(
        override val id: String,
        override val action: UiAction?,
        override val contentDescription: ContentDescription,
        override val widgetDisplaySettings: WidgetDisplaySettings,
        val text: TextValue,
        val switchState: Boolean,
    ) : LeafMicroWidgetModel

    public sealed interface GroupMicroWidgetModel : MicroWidgetModel {
        /**
         * Children are themselves MicroWidgetModel, so any group can contain further groups and
         * nesting depth is not limited here; the list may be empty.
         */
        public val microWidgetModels: List<MicroWidgetModel>
    }

    /**
     * The orientation is kept as a raw Int and is not range-checked by this class.
     */
    public data class LineGroupMicroWidgetModel(
        override val id: String,
        override val action: UiAction?,
        override val contentDescription: ContentDescription,
        override val widgetDisplaySettings: WidgetDisplaySettings,
        override val microWidgetModels: List<MicroWidgetModel>,
        val orientation: Int,
    ) : GroupMicroWidgetModel

    /**
     * Differs from LineGroupMicroWidgetModel only by having no orientation field.
     */
    public data class BoxGroupMicroWidgetModel(
        override val id: String,
        override val action: UiAction?,
        override val contentDescription: ContentDescription,
        override val widgetDisplaySettings: WidgetDisplaySettings,
        override val microWidgetModels: List<MicroWidgetModel>,
    ) : GroupMicroWidgetModel

    public class TextValue(
        public val text: CharSequence,
        private val rawSource: FormattedText,
    ) {
        // Text is compared by its string content, ignoring spans.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextValue) return false
            // Both parts must match: two values showing "Plus" but built from different
            // FormattedText sources are unequal.
            return rawSource == other.rawSource && text.toString() == other.text.toString()
        }

        override fun hashCode(): Int {
            // Uses the same two inputs as equals, with text reduced to its string, so styling
            // differences never change the hash.
            return text.toString().hashCode() * 31 + rawSource.hashCode()
        }
    }

    public class IconData(
        public val drawable: Drawable,
        private val iconIdentifier: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IconData) return false
            // The drawable is not compared, so two IconData with different Drawable objects but
            // the same identifier are equal, and so are IconMicroWidgetModels that differ only in
            // that drawable.
            return iconIdentifier == other.iconIdentifier
        }

        override fun hashCode(): Int {
            // The hash depends only on the identifier, matching equals.
            return iconIdentifier.hashCode() * 31
        }
    }
}

/*
 * Immutable data for one plaque: a root widget, an optional notification shown as an icon or a
 * count and placed left or right, a type, and a flag saying whether it can be swiped.
 */
package com.yandex.plus.plaquesdk.plaque.api.models

public data class PlaqueModel(
    val id: String,
    val rootWidget: MicroWidgetModel,
    val notification: Notification?,
    val type: Type,
    val canBeSwiped: Boolean
) {

    public enum class Type {
        DEFAULT,
        CONDITIONAL
    }

    /**
     * Sealed, so a notification is only an Icon or a Count, and a when over it needs no else
     * branch.
     */
    public sealed interface Notification {

        /**
         * Both variants override this, so callers can read placement without checking which
         * variant they hold.
         */
        public val position: Position

        public data class Icon(
            val icon: MicroWidgetModel.IconData,
            override val position: Position,
        ) : Notification

        public data class Count(
            val count: Int,
            override val position: Position,
        ) : Notification

        public enum class Position {
            LEFT,
            RIGHT
        }
    }
}

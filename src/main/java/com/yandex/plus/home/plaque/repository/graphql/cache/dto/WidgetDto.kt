/*
 * Describes cached widget layouts as flat serializable records that kotlinx.serialization decodes
 * polymorphically, picking each concrete class by its @SerialName value. Leaf widgets sit under
 * Item. Group widgets name their children only by id in widgetIds, so a consumer must resolve
 * those ids against the other decoded widgets to rebuild the tree. Every widget has an id,
 * optional content description and display rules.
 */
package com.yandex.plus.home.plaque.repository.graphql.cache.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As a sealed serializable interface, the concrete subtype is chosen from the class discriminator
 * field, which is "type" unless the Json instance configures another name.
 */
@Serializable
internal sealed interface WidgetDto {

    /**
     * Group.widgetIds entries refer to widgets by this value.
     */
    val id: String

    val contentDescription: ContentDescriptionDto?

    val displayRules: DisplayRulesDto

    /**
     * Item holds the leaf widgets, which carry content or an action but list no children.
     */
    sealed interface Item : WidgetDto {

        @Serializable
        @SerialName("Spacer")
        data class Spacer(
            override val id: String,
            override val contentDescription: ContentDescriptionDto?,
            val action: ActionDto?,
            override val displayRules: DisplayRulesDto,
        ) : Item

        /**
         * title and subtitle are nullable, while balance and templates are non-null lists.
         */
        @Serializable
        @SerialName("Balance")
        data class Balance(
            override val id: String,
            override val contentDescription: ContentDescriptionDto?,
            val action: ActionDto?,
            override val displayRules: DisplayRulesDto,
            val title: List<ItemDto>?,
            val subtitle: List<ItemDto>?,
            val balance: List<ItemDto>,
            val templates: List<String>,
        ) : Item

        @Serializable
        @SerialName("Text")
        data class Text(
            override val id: String,
            override val contentDescription: ContentDescriptionDto?,
            val action: ActionDto?,
            override val displayRules: DisplayRulesDto,
            val text: List<ItemDto>,
            val templates: List<String>,
            val lineHeight: Int?,
        ) : Item

        @Serializable
        @SerialName("Button")
        data class Button(
            override val id: String,
            override val contentDescription: ContentDescriptionDto?,
            val action: ActionDto?,
            override val displayRules: DisplayRulesDto,
            val text: List<ItemDto>,
            val templates: List<String>,
        ) : Item

        @Serializable
        @SerialName("Switch")
        data class Switch(
            override val id: String,
            override val contentDescription: ContentDescriptionDto?,
            val action: ActionDto?,
            override val displayRules: DisplayRulesDto,
            val text: List<ItemDto>,
            val templates: List<String>,
        ) : Item

        /**
         * The image value is read from the JSON key "text", not "image".
         */
        @Serializable
        @SerialName("Icon")
        data class Icon(
            override val id: String,
            override val contentDescription: ContentDescriptionDto?,
            val action: ActionDto?,
            override val displayRules: DisplayRulesDto,
            @SerialName("text")
            val image: String,
        ) : Item
    }

    @Serializable
    @SerialName("Group")
    sealed interface Group : WidgetDto {
        /**
         * Children are given as ids in list order, not as nested objects.
         */
        val widgetIds: List<String>

        /**
         * Box reads its child ids from the key "widgetsIds", whereas Line uses "widgetIds", so the
         * two keys differ by one letter.
         */
        @Serializable
        @SerialName("Box")
        data class Box(
            override val id: String,
            override val contentDescription: ContentDescriptionDto?,
            val action: ActionDto?,
            override val displayRules: DisplayRulesDto,
            @SerialName("widgetsIds")
            override val widgetIds: List<String>,
        ) : Group

        @Serializable
        @SerialName("Line")
        data class Line(
            override val id: String,
            override val contentDescription: ContentDescriptionDto?,
            val action: ActionDto?,
            override val displayRules: DisplayRulesDto,
            override val widgetIds: List<String>,
            val orientation: Orientation,
        ) : Group {

            /**
             * Orientation decodes from the constant names HORIZONTAL or VERTICAL.
             */
            enum class Orientation {
                HORIZONTAL,
                VERTICAL
            }
        }
    }
}

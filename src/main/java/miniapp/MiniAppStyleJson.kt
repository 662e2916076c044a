/*
 * Builds a JSON object of named style variables for a mini app, resolving each value from the
 * current activity's theme and resources. The companion holds a fixed list that pairs each name
 * with a StyleVariable. Each valueProvider turns a theme attribute, a dimension or a constant into
 * a string. toJson walks that list in order and puts each result under its name. Attribute ids
 * used by several entries are held in private fields, so one theme colour feeds, for example, both
 * link-color and button-primary-bg-color.
 */
package miniapp

import android.app.Activity
import com.yandex.messaging.R
import javax.inject.Inject
import org.json.JSONObject

class MiniAppStyleJson @Inject constructor(
    private val activity: Activity,
) {
    /**
     * Resolves every entry again on each call, so the result follows the activity's theme at that
     * moment; a later entry with the same name would replace an earlier one, since JSONObject.put
     * overwrites an existing key.
     */
    fun toJson(): JSONObject {
        val json = JSONObject()
        // Values are always strings: colours come from ColorUtils.toHexString, dimensions end in
        // "px", and floats use their plain Kotlin text.
        styleVariables.forEach { entry ->
            json.put(entry.name, entry.valueProvider(activity))
        }
        return json
    }

    companion object {
        /**
         * These attribute ids are shared by more than one entry below, so changing one here
         * changes every entry that uses it.
         */
        private val textSecondaryColor =
            R.attr.messagingCommonTextSecondaryColor

        private val accentColor =
            R.attr.messagingCommonAccentColor

        private val iconsPrimaryColor =
            R.attr.messagingCommonIconsPrimaryColor

        private val iconsSecondaryColor =
            R.attr.messagingCommonIconsSecondaryColor

        private val backgroundSecondaryColor =
            R.attr.messagingCommonBackgroundSecondaryColor

        private val chatInputBackgroundColor =
            R.attr.messagingChatInputBackgroundColor

        /**
         * Hover entries point at the same attribute as their normal entry, so both resolve to the
         * same colour. The disabled icon colours take iconsSecondaryColor with alpha 0.5 rather
         * than the full colour. button-disabled-opacity is a fixed constant that does not depend
         * on the theme.
         */
        private val styleVariables =
            listOf(
                // Верхний уровень
                StyleVariable.ColorEntry(name = "bg-color", attrId = R.attr.messagingCommonBackgroundColor),
                StyleVariable.ColorEntry(name = "text-color", attrId = R.attr.messagingCommonTextPrimaryColor),
                StyleVariable.ColorEntry(name = "secondary-text-color", attrId = textSecondaryColor),
                StyleVariable.DimenEntry(name = "font-size-base", dimenId = R.dimen.chat_input_text_size),

                // Общие
                StyleVariable.ColorEntry(name = "accent-color", attrId = accentColor),
                StyleVariable.ColorEntry(name = "accent-text-color", attrId = R.attr.messagingCommonAccentTextColor),
                StyleVariable.ColorEntry(name = "link-color", attrId = accentColor),
                StyleVariable.ColorEntry(name = "link-hover-color", attrId = accentColor),
                StyleVariable.ColorEntry(name = "danger-text-color", attrId = R.attr.messagingCommonDestructiveTextColor),
                StyleVariable.ColorEntry(name = "divider-color", attrId = R.attr.messagingCommonDividerColor),

                // Кнопки
                // Первичная иконочная кнопка
                StyleVariable.ColorEntry(name = "icon-button-primary-color", attrId = iconsPrimaryColor),
                StyleVariable.ColorEntry(name = "icon-button-primary-disabled-color", attrId = iconsSecondaryColor, alpha = 0.5f),
                StyleVariable.ColorEntry(name = "icon-button-primary-hover-color", attrId = iconsPrimaryColor),
                StyleVariable.ColorEntry(name = "icon-button-primary-bg-hover-color", attrId = backgroundSecondaryColor),

                // Вторичная иконочная кнопка
                StyleVariable.ColorEntry(name = "icon-button-secondary-color", attrId = iconsSecondaryColor),
                StyleVariable.ColorEntry(name = "icon-button-secondary-disabled-color", attrId = iconsSecondaryColor, alpha = 0.5f),
                StyleVariable.ColorEntry(name = "icon-button-secondary-hover-color", attrId = iconsSecondaryColor),
                StyleVariable.ColorEntry(name = "icon-button-secondary-bg-hover-color", attrId = backgroundSecondaryColor),

                // Первичная кнопка
                StyleVariable.ColorEntry(name = "button-primary-bg-color", attrId = accentColor),
                StyleVariable.ColorEntry(name = "button-primary-bg-hover-color", attrId = accentColor),
                StyleVariable.ColorEntry(name = "button-primary-text-color", attrId = R.attr.messagingCommonAccentFgColor),

                // Вторичная кнопка
                StyleVariable.ColorEntry(name = "button-secondary-bg-color", attrId = backgroundSecondaryColor),
                StyleVariable.ColorEntry(name = "button-secondary-bg-hover-color", attrId = backgroundSecondaryColor),
                StyleVariable.ColorEntry(name = "button-secondary-text-color", attrId = textSecondaryColor),

                // Общее для кнопок
                StyleVariable.FloatEntry(name = "button-disabled-opacity", value = 0.5f),
                StyleVariable.DimenEntry(name = "button-border-radius", dimenId = R.dimen.messenger_common_corner_radius),

                // Ввод сообщений в чат
                StyleVariable.ColorEntry(name = "input-bg-color", attrId = chatInputBackgroundColor),
                StyleVariable.ColorEntry(name = "input-text-color", attrId = R.attr.messagingChatInputTextColor),
                StyleVariable.ColorEntry(name = "input-focus-bg-color", attrId = chatInputBackgroundColor),
                StyleVariable.ColorEntry(name = "input-placeholder-color", attrId = R.attr.messagingChatInputHintColor),
            )
    }
}

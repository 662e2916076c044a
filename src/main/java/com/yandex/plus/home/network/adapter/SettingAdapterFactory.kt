/*
 * Deserializes polymorphic setting objects by reading their "type" field and handing the element
 * to Gson as the matching concrete class. Unknown or broken input still yields an EmptySettingDto
 * that keeps the setting id.
 */
package com.yandex.plus.home.network.adapter

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.yandex.plus.core.analytics.logging.PlusLogTag
import com.yandex.plus.core.analytics.logging.PlusSdkLogger
import com.yandex.plus.home.settings.dto.SettingDto
import settings.BooleanSettingDto
import settings.EmptySettingDto

internal class SettingAdapterFactory : InterceptingTypeAdapterFactory<SettingDto>(SettingDto::class.java) {
    /**
     * Registry from type string to concrete class; only "boolean" is registered, and adding a
     * setting type means adding an entry here.
     */
    private val settingTypes = mutableMapOf<String, Class<*>>().apply {
        put("boolean", BooleanSettingDto::class.java)
    }

    /**
     * Returns null only when the element is not a JSON object.
     */
    override fun parseSetting(gson: Gson, element: JsonElement): SettingDto? {
        if (!element.isJsonObject) {
            return null
        }

        val jsonObject = element.asJsonObject
        // A missing or non-primitive "type" becomes "none", which is never registered, so it takes
        // the empty-setting branch.
        val type = jsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString ?: "none"
        val settingId = jsonObject.get("setting_id")?.takeIf { it.isJsonPrimitive }?.asString

        // Unregistered types and objects that fail to parse fall back to an empty setting
        return if (!settingTypes.containsKey(type)) {
            EmptySettingDto(settingId)
        } else {
            val cls = settingTypes[type]
            try {
                // For {"type":"boolean","setting_id":"a"}, Gson builds a BooleanSettingDto from
                // the whole element.
                gson.fromJson(element, cls) as SettingDto?
            } catch (e: Exception) {
                PlusSdkLogger.i(PlusLogTag.SDK, "failed to parse object $element")
                EmptySettingDto(settingId)
            }
        }
    }
}

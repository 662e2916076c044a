/*
 * Gson model for a settings response: a list of settings, empty by default, and an optional
 * version string.
 */
package com.yandex.plus.home.settings.dto

import com.yandex.plus.home.network.annotations.KotlinGsonModel
import jsonnonnull.NonNullJsonField
import jsonnullable.NullableJsonField

@KotlinGsonModel
internal data class SettingsDto(
    @field:NonNullJsonField("settings")
    val settings: List<SettingDto> = emptyList(),

    @field:NullableJsonField("version")
    val version: String? = null,
)

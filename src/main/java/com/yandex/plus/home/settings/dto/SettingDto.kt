/*
 * Gson model for one setting: an optional id and metrics name, plus enabled and local flags whose
 * Kotlin defaults are false and true.
 */
package com.yandex.plus.home.settings.dto

import com.yandex.plus.home.network.annotations.KotlinGsonModel
import jsonnonnull.NonNullJsonField
import jsonnullable.NullableJsonField

/**
 * Open so that typed settings such as the boolean one can extend it.
 */
@KotlinGsonModel
open class SettingDto(
    @field:NullableJsonField("setting_id")
    val id: String? = null,
    @field:NullableJsonField("metrica_name")
    private val metricaName: String? = null,
    @field:NonNullJsonField("enabled")
    private val isEnabled: Boolean = false,
    @field:NonNullJsonField("is_local")
    private val isLocal: Boolean = true,
)

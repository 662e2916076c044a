package com.lanvivan.core.data.remote.model

import com.google.gson.JsonElement

/**
 * Only uuid and objectsType are required. objects stays an JsonElement, so its kind is read from
 * objectsType.
 */
data class SectionModel(
    val uuid: String,

    val title: String?,

    val allUrl: String?,

    val slug: String?,

    val sectionType: String?,

    val tag: String?,

    val objectsType: String,

    val objects: JsonElement
)

package com.lanvivan.core.data.remote.model

import com.google.gson.i_2

/**
 * Only uuid and objectsType are required. objects stays an i_2, so its kind is read from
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

    val objects: i_2
)

/*
 * Holds a trophy's texts, colors, images and active flag; as a data class, instances compare by
 * value.
 */
package com.lanvivan.core.data.remote.model

data class TrophyModel(
    val uuid: String,
    val background: String,
    val backgroundColor: String,
    val body: String,
    val image: String,
    val textColor: String,
    val title: String,
    val active: Boolean,
)

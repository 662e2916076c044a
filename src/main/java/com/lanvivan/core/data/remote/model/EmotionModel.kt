/*
 * Describes one emotion; every field has a default, so no-argument construction works.
 */
package com.lanvivan.core.data.remote.model

data class EmotionModel(
    val name: String = "",
    val unicode: String = "",
    val color: Int = 0,
    val stucked: Boolean = false,
    val imageUrl: String = ""
)

/*
 * Describes an image by small and large variants; the last three fields default to null, and
 * implementing Serializable permits Java serialization.
 */
package com.lanvivan.core.data.remote.model

import java.io.Serializable

data class ImageModel(
    val small: String?,
    val large: String?,
    val placeholder: String? = null,
    val ratio: Double? = null,
    val backgroundColorHex: String? = null
) : Serializable

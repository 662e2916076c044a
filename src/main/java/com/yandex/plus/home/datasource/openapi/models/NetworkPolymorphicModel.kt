/*
 * Marks a sealed family of network models whose serialization goes through
 * NetworkPolymorphicModelSerializer.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable(with = NetworkPolymorphicModelSerializer::class)
internal sealed interface NetworkPolymorphicModel

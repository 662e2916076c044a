/*
 * Sealed marker interface whose serialization is handled by the custom
 * NetworkActionModelSerializers serializer.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable(with = NetworkActionModelSerializers::class)
sealed interface SerializableModel

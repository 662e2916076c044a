/*
 * Sealed marker interface whose serialization is handled by the custom
 * NetworkArgumentModelSerializers serializer.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable(with = NetworkArgumentModelSerializers::class)
sealed interface SerializableRoot

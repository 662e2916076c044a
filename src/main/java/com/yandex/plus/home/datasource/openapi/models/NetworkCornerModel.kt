/*
 * Sealed corner type whose serialization goes through BookItemListener, named in the annotation,
 * rather than a generated serializer.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable(with = BookItemListener::class)
internal sealed interface NetworkCornerModel

/*
 * Text item type whose serialization is handed to WidgetModelSerializer rather than a generated
 * serializer.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable(with = WidgetModelSerializer::class)
interface NetworkTextItemModel

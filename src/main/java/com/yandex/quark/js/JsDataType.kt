/*
 * Names a data format; serialization writes the lowercase strings, not the constant names.
 */
package com.yandex.quark.js

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class JsDataType {
    @SerialName("protobuf")
    PROTO,
    @SerialName("json")
    JSON,
}

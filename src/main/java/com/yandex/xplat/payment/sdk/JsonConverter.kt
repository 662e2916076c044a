/*
 * Pairs two functions: parse turns a JSONItem into text, and serialize does the reverse.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JSONItem

open class JsonConverter (
    val parse: (json: JSONItem) -> String?,
    val serialize: (json: String) -> JSONItem?
) {

}
